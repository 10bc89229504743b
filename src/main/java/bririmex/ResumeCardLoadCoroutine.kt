/*
 * Records a resume-view tracking event tagged as a load call-to-action.
 */
package bririmex

import com.beldevan.android.tracking.models.TrackingParam
import app.account.ComposeHelpers

class ResumeCardLoadCoroutine {
    suspend fun run() {
        ComposeHelpers.trackViewCvClick(TrackingParam.CTA_LOAD)
    }
}
