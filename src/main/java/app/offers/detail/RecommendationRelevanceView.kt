/*
 * Shows a grey message banner asking about recommendation relevance, with the vote buttons as its
 * content; either vote calls onRecommendationVote.
 */
package app.offers.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal as VitaeColorsLocal
import androidx.compose.ui.text.AnnotatedString
import app.ui2.MessageContent as MessageBanner
import com.beldevan.android.R

@Composable
fun OfferRecommendationRelevanceView(
    modifier: Modifier,
    onRecommendationVote: () -> Unit,
) {
    // Keyed on Unit, the load event is sent once when the view enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        ctaLoadTracking()
    }
    MessageBanner(
        modifier = modifier,
        message = AnnotatedString(stringResource(R.string.recommendation_relevance)),
        backgroundColor = VitaeColorsLocal.current.grey,
        content = {
            VoteButtonsContent {
                onRecommendationVote()
            }
        }
    )
}
