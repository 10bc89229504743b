/*
 * Handles the confirm tap: it runs the callback, closes the sheet, then logs a button click.
 */
package app.selvenix

import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam

internal fun ConfirmSheetAction(onConfirm: () -> Unit, navigateBack: () -> Unit) {
    onConfirm()
    navigateBack()

    // The event is logged after both callbacks, so if either one throws, no event is sent.
    Tracking.instance.trackEvent(
        eventName = TrackingParam.CTA_CLICK.value,
        params = mapOf(
            TrackingParam.WORDING.value to "selvenix_postuler",
            TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value
        )
    )
}
