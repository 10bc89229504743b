/*
 * Renders the offer detail body as one Column. First comes a horizontally padded header with the
 * title, company name, a status or survey area, an info or recruiter banner and the tag rows.
 * After it come one ContentView per content type and finally the last-seen offers list. The class
 * only stores its inputs and forwards them, so every callback and state comes from the caller.
 * Beyond that it only chooses which optional blocks to show, and each Spacer sits inside its block
 * so a missing section leaves no gap.
 */
package app.offers.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.OfferPublicationStatus
import com.beldevan.android.ui.compose.offers.detail.OfferDetailContentType
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.offers.OfferAdditionalInfo
import app.core.LoadResult
import app.offer.model.Offer
import app.offer.model.SerpOffer
import app.survey.SurveyResponse
import app.ui2.MessageBanner
import kotlinx.coroutines.flow.StateFlow

/**
 * Root composable for the detail screen body.
 */
class OfferDetailContent(
    private val contentTypes: List<OfferDetailContentType>,
    private val offersState: LoadResult<List<SerpOffer>>,
    private val onOfferClick: (SerpOffer, Int) -> Unit,
    private val onOfferLongClick: (SerpOffer, Int) -> Unit,
    private val pageState: StateFlow<List<Int>>,
    private val isLoading: Boolean,
    private val onSelect: (SerpOffer) -> Unit,
    private val offer: Offer,
    private val onApply: () -> Unit,
    private val applyState: ApplyTunnelViewModel.SurveyState,
    private val onSubmit: suspend (SurveyResponse) -> Result<Boolean>,
    private val onBack: () -> Unit,
    private val additionalInfos: List<OfferAdditionalInfo>,
    private val expanded: MutableState<Boolean>,
    private val tags: List<String>,
    private val onTagClick: () -> Unit,
    private val onLinkClick: (Array<String>, Int) -> Unit,
    private val onEditClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val onReportClick: () -> Unit,
    private val onSaveClick: () -> Unit,
    private val onHideClick: () -> Unit,

    ) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // The outer Column has no padding, so the ContentView entries and LastSeenOffers are laid
        // out at full width. Only the inner header Column is inset horizontally.
        Column(modifier = Modifier) {
            Column(modifier = Modifier.padding(horizontal = currentTypography().g)) {
                Text(
                    text = offer.title,
                    modifier = Modifier.fillMaxWidth(),
                    lineHeight = 36.sp,
                    style = currentShapes().c,
                )
                Spacer(modifier = Modifier.size(currentTypography().c))
                // The trailing lambda is the company name's click action, and it calls onApply.
                renderClickableCompanyName(
                    offer.companyName,
                    offer.isAnonymous,
                    offer.isTransparentRecruiter
                ) {
                    onApply()
                }
                Spacer(modifier = Modifier.size(currentTypography().g))
                // A deleted offer, in either DELETED or DELETED_SEO status, shows the expired
                // banner and never the survey, even when applyState carries one. The survey
                // appears only for offers outside those statuses whose state is not WithoutSurvey.
                if (offer.status == OfferPublicationStatus.DELETED || offer.status == OfferPublicationStatus.DELETED_SEO) {
                    MessageBanner(
                        message = stringResource(R.string.cache_de_transaction_expire),
                        style = currentColors().M
                    )
                    Spacer(modifier = Modifier.size(currentTypography().g))
                } else if (applyState !is ApplyTunnelViewModel.SurveyState.WithoutSurvey) {
                    SurveyContent(
                        surveyState = applyState,
                        onSubmit = onSubmit,
                        onBack = onBack
                    )
                    Spacer(modifier = Modifier.size(currentTypography().g))
                }
                val additionalInfoList = additionalInfos
                if (additionalInfoList.isNotEmpty()) {
                    // Remembered without keys, so the same lambda is reused across recompositions
                    // and AdditionalInfoSection gets a stable onTap. It writes to the expanded
                    // state passed at first composition.
                    val onInfoClick = remember {
                        {
                            expanded.value = true
                        }
                    }
                    AdditionalInfoSection(
                        additionalInfo = additionalInfoList,
                        onTap = onInfoClick

                    )
                    Spacer(modifier = Modifier.size(currentTypography().g))
                } else if (offer.isResponsiveRecruiter) {
                    // Reached only when additionalInfos is empty, so this responsive recruiter
                    // banner and the info section never show together. The banner uses a 24 dp
                    // check icon.
                    MessageBanner(
                        message = stringResource(R.string.recruteur_repond_vite),
                        style = currentColors().j,
                        icon = R.drawable.ic_check_circle,
                        iconSize = 24.dp,
                    )
                    Spacer(modifier = Modifier.size(currentTypography().g))
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(currentTypography().e),
                ) {
                    // OfferSummaryTagsContent emits its items straight into this FlowRow. The row
                    // wraps them onto new lines when the width runs out, using the same gap
                    // between items and between rows.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(currentTypography().e, Alignment.Start),
                        verticalArrangement = Arrangement.spacedBy(currentTypography().e),
                    ) {
                        OfferSummaryTagsContent(offer).invoke()
                    }
                    OfferTags(offer = offer)
                    ExpandableSection(offer)
                }
                Spacer(modifier = Modifier.height(currentTypography().i))
            }
            // One ContentView is built per entry, in list order, and all of them share the same
            // offer, tags and action callbacks. An empty list puts nothing between the header and
            // the last-seen offers.
            contentTypes.forEach {
                ContentView(
                    offer = offer,
                    content = it,
                    tags = tags,
                    onTagClick = onTagClick,
                    onLinkClick = onLinkClick,
                    onEditClick = onEditClick,
                    onShareClick = onShareClick,
                    onReportClick = onReportClick,
                    onSaveClick = onSaveClick,
                    onHideClick = onHideClick
                )
            }
            // isLoading is forwarded as getMore. pageState is handed over as the StateFlow itself,
            // not as a value read here.
            LastSeenOffers(
                serpOffersState = offersState,
                onOfferClick = onOfferClick,
                onOfferLongClick = onOfferLongClick,
                pageState = pageState,
                getMore = isLoading,
                onSelect = onSelect
            )
        }
    }
}
