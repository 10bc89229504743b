/*
 * Declares the onboarding contract. State is exposed as read-only StateFlows, and plain methods
 * change the referential selection. The other work runs in suspend functions that report success
 * or failure through Result.
 */
package app.repository

import com.beldevan.android.api.response.candidate.CreateProfileOnboardingResponse
import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Repository interface for onboarding flow.
 */
interface OnboardingRepository {

    /**
     * Read-only view, so callers change the selection only through the set, add, remove and clear
     * methods.
     */
    fun selectedItemsFlow(): StateFlow<List<ReferentialItem>>
    fun profileFlow(): StateFlow<ReferentialItem?>
    fun sessionFlow(): StateFlow<ReferentialItem?>
    /**
     * Emits the recommended-offer count, -1 when there is none.
     */
    fun offersCountFlow(): StateFlow<Int>
    /**
     * The parameter type is ArrayList, so a plain List must be copied before it is passed.
     */
    fun setReferentials(list: ArrayList<ReferentialItem>)
    fun addReferential(item: ReferentialItem)
    fun removeReferential(item: ReferentialItem)
    fun clear()

    suspend fun fetchReferentials(): Result<Unit>
    /**
     * Result<Unit> tells callers only whether sign-in succeeded.
     */
    suspend fun signIn(email: String, password: String): Result<Unit>
    suspend fun createAccount(email: String, origin: CreateProfileOrigin): Result<CreateProfileOnboardingResponse>
    /**
     * Same result type as createAccount, but no email is supplied.
     */
    suspend fun createAccountWithoutEmail(origin: CreateProfileOrigin): Result<CreateProfileOnboardingResponse>
}
