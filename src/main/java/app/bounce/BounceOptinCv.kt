/*
 * Carries only the next bounce type, which is NONE when none is given.
 */
package app.bounce

import com.beldevan.android.core.models.bounce.BounceType

data class BounceOptinCv(
    /** Next bounce type  */
    val nextBounceType: BounceType = BounceType.NONE
)
