package app.repository

import com.beldevan.android.api.response.candidate.CreateProfileOnboardingResponse
import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The onboarding's choices (job, location, contracts), the offer count they give, and the profile
 * created from them, as OnboardingRepositoryImpl implements them.
 */
interface OnboardingRepository {
    /** The contracts chosen. */
    fun candidateFlow(): StateFlow<List<ReferentialItem>>

    /** The job chosen. */
    fun profileFlow(): StateFlow<ReferentialItem?>

    /** The location chosen. */
    fun sessionFlow(): StateFlow<ReferentialItem?>

    /** The number of offers matching the choices (-1 until all are made). */
    fun referentialsFlow(): StateFlow<Int>

    /** Sets the contracts. */
    fun setReferentials(items: ArrayList<ReferentialItem>)

    /** Sets the job. */
    fun addReferential(item: ReferentialItem)

    /** Sets the location. */
    fun removeReferential(item: ReferentialItem)

    fun clear()

    /** Saves the choices as the candidate's search preferences. */
    suspend fun fetchReferentials(): Result<Unit>

    /** Gives an account without e-mail an e-mail and password. */
    suspend fun signIn(email: String, password: String): Result<Unit>

    suspend fun createAccount(email: String, origin: CreateProfileOrigin): Result<CreateProfileOnboardingResponse>
    suspend fun createAccountWithoutEmail(origin: CreateProfileOrigin): Result<CreateProfileOnboardingResponse>
}
