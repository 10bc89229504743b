/*
 * Handles a survey answer in the apply tunnel. A NO answer opens similar offers for the stored
 * position and succeeds with true. Any other answer applies to that offer and returns the result,
 * showing a snackbar when applying fails.
 */
package app.offers.detail

import android.content.Context
import app.survey.SurveyResponse
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState as SnackbarController

class ApplyTunnelSuspend(private val canApply: Boolean, private val model: ApplyTunnelViewModel?, private val position: Int, private val scope: CoroutineScope, private val flowState: SnackbarController, private val context: Context) {
    suspend operator fun invoke(value: SurveyResponse): Result<Any?> {
        // A null model and a false canApply both end in the same failure, because the inner null
        // falls through to the elvis.
        return model?.let { model1 ->
            if (canApply) {
                if (value.responseType == ApplyTunnelViewModel.RoUrlApplySurveyResponse.NO.labelId) {
                    model1.checkSimilarOffers(position)
                    kotlin.Result.success(true)
                } else {
                    model1.applyToOffer(position).also { result ->
                        result.exceptionOrNull()?.let {
                            scope.launch { SnackbarFormSentFailedEffect(flowState, context) }
                        }
                    }
                }
            } else null
        } ?: kotlin.Result.failure(Exception("canApply is false"))
    }
}
