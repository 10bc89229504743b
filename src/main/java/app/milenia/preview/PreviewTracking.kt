package app.milenia.preview

import app.tracking2.Tracking
import app.ui.util.AppUiHelper
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam

// The preview's two CTA events: the edit one as ComposeHelpers.trackEditCv sends it; the finish one
// with the validate button's wording.
fun AppUiHelper.trackEditCvClick(param: TrackingParam) = Tracking.trackEvent(
    param.value,
    mapOf(TrackingParam.WORDING.value to "\u00c9diter mon CV Jobnest", TrackingParam.CTA_TYPE.value to TrackingCtaType.IMAGE.value),
)

fun AppUiHelper.trackFinishCvClick(param: TrackingParam) = Tracking.trackEvent(
    param.value,
    mapOf(TrackingParam.WORDING.value to "Valider mon CV Jobnest", TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value),
)
