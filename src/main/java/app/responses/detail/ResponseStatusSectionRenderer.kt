/*
 * Picks and renders the button that matches the response's status, as a lazy-list item, and every
 * branch uses the same horizontal padding. Pending and sent responses get buttons wired to
 * onClick, with loading driven by currentCvId. Interview-planned and rejected responses get
 * remembered handlers built from navigator, viewModel and sectionKeys. Error responses show
 * stepper buttons only for a resume error, and the remaining statuses render a button with no
 * callback.
 */
package app.responses.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.offer.response.OfferResponse
import app.vitae.VitaeDimensions
import app.milenia.summary.ResumeSummaryClickHandler
import app.di.wiring.ContextCoroutineLambda
import app.offers.ui2.ResponseActionButton
import app.offers.ui2.ResponseCancelButton
import app.offers.ui2.ResponseDeclineButton
import app.offers.ui2.ResponseInfoButton
import app.offers.ui2.ResponseOptionalButton
import app.offers.ui2.ResponseStepperButtons
import app.offers.ui2.ResponseTapButton
import app.offers.ui2.ResponseTapButtonWithIcon
import app.offers.ui2.ResponseTapButtonWithLabel
import kotlinx.coroutines.CoroutineScope
import com.beldevan.android.core.models.response.OfferResponseStatus
import com.beldevan.android.ui.compose.responses.detail.ResponseDetailSectionType

/**
 * The state holders are kept by reference and their values are read on each invocation, so every
 * recomposition uses the current values.
 */
class ResponseStatusSectionRenderer(
    private val response: OfferResponse,
    private val onClick: () -> Unit,
    private val navigator: CoroutineScope,
    private val viewModel: LazyListState,
    private val sectionKeys: LinkedHashMap<ResponseDetailSectionType, (LazyItemScope, Composer, Int) -> Unit>,
    private val scrollState: CalreZoContinuation,
    private val currentCvId: MutableState<Boolean>,
    private val isApplicationCompleted: State<Boolean>,
    private val showContactWarning: MutableState<Boolean>,
    private val showMissingGroups: MutableState<Boolean>,
    private val showMissingExperience: MutableState<Boolean?>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        val padding = Modifier.padding(horizontal = VitaeDimensions.spacing2xl)

        when (response.status) {
            OfferResponseStatus.UNKNOWN -> ResponseCancelButton(padding)
            OfferResponseStatus.PENDING -> {
                // isLoading comes from the same currentCvId flag as the SENT branch.
                ResponseTapButton(
                    modifier = padding,
                    onClick = onClick,
                    isLoading = currentCvId.value
                )
            }
            OfferResponseStatus.SENT -> {
                ResponseOptionalButton(
                    modifier = padding,
                    onClick = onClick,
                    isLoading = currentCvId.value
                )
            }
            OfferResponseStatus.SEEN_BY_RECRUITER -> ResponseInfoButton(padding)
            OfferResponseStatus.INTERVIEW_PLANNED -> {
                // A null article list counts as empty, so hasArticles is false for both null and
                // an empty list.
                val hasArticles = response.articles?.isNotEmpty() ?: false

                // The handler is remembered on navigator, viewModel and sectionKeys, so one
                // instance lasts across recompositions until one of them changes.
                ResponseTapButtonWithIcon(
                    modifier = padding,
                    onClick = remember(navigator, viewModel, sectionKeys) { ResumeSummaryClickHandler(navigator, viewModel, sectionKeys, 2) },
                    hasArticles = hasArticles
                )
            }
            OfferResponseStatus.RECRUITED -> ResponseDeclineButton(padding)
            // Reading isApplicationCompleted.value during composition makes this branch recompose
            // when that state changes.
            OfferResponseStatus.REJECTED -> ResponseTapButtonWithLabel(
                modifier = padding,
                onClick = remember(navigator, viewModel, sectionKeys) {
                    ContextCoroutineLambda(navigator, viewModel, sectionKeys, 1)
                },
                isApplicationCompleted = isApplicationCompleted.value
            )
            OfferResponseStatus.ERROR -> {
                // Only a resume error gets the stepper buttons. Any other error falls back to the
                // same cancel button as UNKNOWN.
                if (response.responseError.hasResumeError())
                {
                    // showMissingExperience is nullable, and comparing it with true turns both
                    // null and false into false.
                    ResponseStepperButtons(
                        modifier = padding,
                        showContactWarning = showContactWarning.value,
                        showMissingGroups = showMissingGroups.value,
                        scrollState = scrollState,
                        showMissingExperience = showMissingExperience.value == true
                    )
                }
                else
                {
                    ResponseCancelButton(padding)
                }
            }
            OfferResponseStatus.ABORTED -> ResponseActionButton(padding)
        }
    }
}
