/*
 * Records two UI tracking events with the load CTA parameter: a delete-CV click, then a preview-CV
 * click.
 */
package app.milenia.summary

import app.tracking2.Tracking
import app.ui.util.AppUiHelper
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LoadTrackingAction() {
    val tracking = Tracking
    val param = TrackingParam.CTA_LOAD
    AppUiHelper.trackDeleteCvClick(param)
    AppUiHelper.trackPreviewCvClick(param)
}
