/*
 * Shows a short status message followed by a list of related articles, where the message depends
 * on the response status; nothing at all is drawn when there are no articles. Each article row
 * forwards its url to onLinkClick through ArticleItemContent.
 */
package app.responses.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.Article
import app.list.ItemList
import app.offer.response.OfferResponse
import com.beldevan.android.core.models.response.OfferResponseStatus
import app.vitae.VitaeDefaults
import app.vitae.VitaeDimensions
import app.vitae.VitaeTypography as AppTypography
import app.vitae.LocalTypography
import com.beldevan.android.R

@Composable
internal fun ResponseStatusSection(
    articles: List<Article>,
    status : OfferResponse ,
    onLinkClick: (String) -> Unit,
    vitaeDimens: VitaeDimensions = VitaeDefaults.defaultLocal.current,
    typography: AppTypography = LocalTypography.current
){
    // An empty article list hides the status message too, since both sit inside this check.
    if (articles.isNotEmpty()) {
        Column {
            // Four statuses share the default message, two share the viewed message and RECRUITED
            // has its own; any other status adds no text or spacer, so the articles start directly
            // at the top.
            when (status.status) {
                // Each branch pads the text horizontally only and follows it with a small-spacing
                // gap before the list.
                OfferResponseStatus.REJECTED, OfferResponseStatus.PENDING, OfferResponseStatus.SENT, OfferResponseStatus.ABORTED -> {
                    Text(
                        stringResource(R.string.status_response_default),
                        modifier = Modifier.padding(
                            horizontal = vitaeDimens.spacingM, vertical = 0.dp
                        ), style = typography.body
                    )
                    Spacer(modifier = Modifier.height(vitaeDimens.spacingS))
                }
                OfferResponseStatus.SEEN_BY_RECRUITER, OfferResponseStatus.INTERVIEW_PLANNED -> {
                    Text(
                        stringResource(R.string.status_response_viewed),
                        modifier = Modifier.padding(
                            horizontal = vitaeDimens.spacingM, vertical = 0.dp
                        ), style = typography.body
                    )
                    Spacer(modifier = Modifier.height(vitaeDimens.spacingS))
                }
                // RECRUITED alone gets the positive message.
                OfferResponseStatus.RECRUITED -> {
                    Text(
                        stringResource(R.string.status_response_good),
                        modifier = Modifier.padding(
                            horizontal = vitaeDimens.spacingM, vertical = 0.dp
                        ), style = typography.body
                    )
                    Spacer(modifier = Modifier.height(vitaeDimens.spacingS))
                }
                else ->{
                }
            }

            // Index and density from ItemList are not needed for articles and are ignored.
            ItemList(
                items = articles,
                itemContent = { article, _, _ ->
                    ArticleItemContent(
                        article = article,
                        onLinkClick = onLinkClick
                    )
                },
            )
        }
    }
}
