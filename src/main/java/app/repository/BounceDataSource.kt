package app.repository

import app.bounce.BounceCreateAlert
import app.bounce.BounceOptinCv
import app.bounce.BounceSelveNix
import com.beldevan.android.core.models.bounce.BounceOrigin
import com.beldevan.android.core.models.bounce.BounceType
import kotlinx.coroutines.flow.StateFlow

/** The screens shown after applying (BounceApi), as BounceRepositoryImpl implements them. */
interface BounceDataSource {
    /** The multi-apply offers on show, null when none. */
    fun getBounceFlow(): StateFlow<BounceSelveNix?>
    fun setBounceAlert(bounce: BounceSelveNix)
    fun clearBounce()

    /** Loads the multi-apply offers after applying to an offer. */
    suspend fun applyBounce(originId: Int): Result<BounceSelveNix>

    /** Loads the CV opt-in screen. */
    suspend fun fetchBounce(originId: Int): Result<BounceOptinCv>

    /** Submits the CV opt-in. */
    suspend fun fetchBounceByToken(token: String): Result<Boolean>

    /** Which screen comes next after applying. */
    suspend fun createBounceAlert(originOfferId: Int, origin: BounceOrigin): Result<BounceType>

    /** Loads the alert proposed after applying. */
    suspend fun dismissBounce(originOfferId: Int): Result<BounceCreateAlert>
}
