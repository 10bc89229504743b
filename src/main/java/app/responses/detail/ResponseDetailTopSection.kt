/*
 * Renders the survey block at the top of the response detail as a lazy-list item. It is a spaced
 * column with an animated block, visible while no survey response is stored, followed by the
 * survey options. The two MutableState holders are read here and are also passed to the click
 * handler, so both work on the same state. The section's values are read on each composition.
 */
package app.responses.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.offer.response.OfferResponse
import app.ui2.SurveyOptions
import app.survey.SurveyResponse
import app.vitae.VitaeDimensions
import app.offers.ui2.ResponseDetailTheme
import kotlinx.coroutines.CoroutineScope
import viewmodel.profile.responses.ResponseDetailViewModel

class ResponseDetailTopSection(
    private val response: OfferResponse,
    private val sectionState: ResponseDetailTheme,
    private val navigator: CoroutineScope,
    private val viewModel: ResponseDetailViewModel,
    private val onVisibilityChanged: (Boolean) -> Unit,
    private val offerState: MutableState<SurveyResponse?>,
    private val isAppliedState: MutableState<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(VitaeDimensions.spacingL)
        ) {
            // Shown only while offerState is null, and animated in and out as that value changes.
            AnimatedVisibility(
                visible = offerState.value == null,
                content = SheetComposables.animatedContentLambda
            )

            // The options are shown even while the survey response is still null
            val currentResponse = offerState.value
            // The non-null assertion throws if the response has no survey, so this section must
            // only be added for responses that carry one.
            val survey = response.survey!!

            val isApplied = isAppliedState.value

            SurveyOptions(
                modifier = Modifier.padding(horizontal = VitaeDimensions.spacing2xl),
                survey= currentResponse,
                surveyDetail = survey,
                colorPalette = sectionState.secondaryColor,
                isResponseApplied = isApplied,
                clickHandler = remember(
                    navigator,
                    viewModel,
                    onVisibilityChanged
                ) {
                    // The handler is keyed only on navigator, viewModel and onVisibilityChanged.
                    // The state holders are not keys, so swapping them while the keys stay the
                    // same keeps the older handler.
                    OfferResponseClickHandler(
                        navigator = navigator,
                        viewModel = viewModel,
                        offerState = offerState,
                        isAppliedState = isAppliedState,
                        notifyVisibilityChanged = onVisibilityChanged,
                    )
                }
            )
        }

    }
}
