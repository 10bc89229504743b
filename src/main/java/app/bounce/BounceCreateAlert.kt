package app.bounce

import alerts2.Alert
import com.beldevan.android.core.models.bounce.BounceType

/**
 * All fields have defaults, so it can be built without arguments.
 */
data class BounceCreateAlert(
    /** Next bounce type  */
    val nextBounceType: BounceType = BounceType.NONE,
    /** Application id  */
    val idApplication: Int = 0,
    /** Alert to create  */
    val alert: Alert = Alert()
)
