package app.repository

import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Repository interface for onboarding flow.
 */
interface OnboardingRepository {

    fun candidateFlow(): StateFlow<Candidate?>
    fun profileFlow(): StateFlow<ProfileResponse?>
    fun sessionFlow(): StateFlow<AuthResponse?>
    /**
     * Emits a non-null list, unlike the three nullable flows above.
     */
    fun referentialsFlow(): StateFlow<List<ReferentialItem>>
    fun setReferentials(list: ArrayList<ReferentialItem>)
    fun addReferential(item: ReferentialItem)
    fun removeReferential(item: ReferentialItem)
    fun clear()

    suspend fun fetchReferentials(): Result<List<ReferentialItem>>
    suspend fun signIn(email: String, password: String): Result<AuthResponse>
    suspend fun createAccount(email: String, origin: CreateProfileOrigin): Result<ProfileResponse>
    /**
     * Same result type as createAccount, so callers handle both sign-up paths alike.
     */
    suspend fun createAccountWithoutEmail(origin: CreateProfileOrigin): Result<ProfileResponse>
}
