/*
 * Handles a survey response tap. In the given scope it marks the response as loading and selected,
 * then sends its responseType through the view model. On success it tracks the optional event; on
 * failure it clears loading. Either way it reports the outcome to onSelected.
 */
package app.responses.detail

import androidx.compose.runtime.MutableState
import app.survey.SurveyResponse
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodel.profile.responses.ResponseDetailViewModel

internal class OfferResponseClickHandler(
    private val scope: CoroutineScope,
    private val repository: ResponseDetailViewModel,
    private val loading: MutableState<SurveyResponse?>,
    private val selected: MutableState<Boolean>,
    private val onSelected: (Boolean) -> Unit
) : (SurveyResponse) -> Unit {
    override fun invoke(offerResponseFormItem: SurveyResponse) {
        scope.launch {
            // Both states are set before the request suspends, so they are visible while it runs.
            loading.value = offerResponseFormItem
            selected.value = true
            val result =
                repository.sendFormAnswer(offerResponseFormItem.responseType)
            if (result.isSuccess) {
                offerResponseFormItem.tracking?.let {
                    Tracking.trackEvent(
                        it.eventName,
                        mapOf(
                            Pair(
                                TrackingParam.EVENT_INFO.value,
                                it.eventInfo
                            )
                        ),
                        Tracking.defaultTrackers
                    )
                }
                // On success, loading keeps the chosen response; only the failure branch resets it
                // to null.
                selected.value = false
                onSelected.invoke(true)
            } else {
                loading.value = null
                selected.value = false
                onSelected.invoke(false)
            }
        }
    }

}
