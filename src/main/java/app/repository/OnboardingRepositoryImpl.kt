/*
 * Holds the onboarding selections in memory and turns them into network requests. Three state
 * flows keep a primary choice, a secondary choice and a list of selected items. Each setter
 * triggers an offers-count refresh, and the outcome is published in a fourth flow. createAccount,
 * createAccountWithoutEmail and fetchReferentials need both choices to be set and fail with
 * OnboardingMissingFieldException otherwise; when they are set, they send the current values to
 * the profile or search API. signIn checks its inputs locally before calling the candidate API,
 * and clear resets every flow to its initial value.
 */
package app.repository

import timber.log.Timber
import api.CandidateApi
import api.OnboardingOffersApi
import api.ProfileApi
import api.SearchApi
import app.core.CoroutineDispatcherProvider
import app.mapper.toCreateProfileOriginDto
import app.mappers.toReferentialItemDto
import app.util.isValidEmail
import app.util.isValidPassword
import app.util.unwrap
import com.beldevan.android.api.request.candidate.CreateProfileRequest
import com.beldevan.android.api.request.candidate.CreateProfileWithoutEmailRequest
import com.beldevan.android.api.request.candidate.TransformCandidateWithoutEmailRequest
import com.beldevan.android.api.request.candidate.UpdateMySearchRequest
import com.beldevan.android.api.request.onboarding.CountOnboardingRecommendedOffersRequest
import com.beldevan.android.api.response.candidate.CreateProfileOnboardingResponse
import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.exception.InvalidEmailException
import com.beldevan.android.exception.InvalidPasswordException
import com.beldevan.android.exception.OnboardingMissingFieldException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class OnboardingRepositoryImpl(
    private val profileApi: ProfileApi,
    private val mySearchApi: SearchApi,
    private val candidateApi: CandidateApi,
    private val onboardingApi: OnboardingOffersApi, // API pour le comptage des offres recommandées
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : OnboardingRepository {

    /**
     * Set by addReferential; sent as the job, by label and uri, in the profile, search and count
     * requests.
     */
    private val primaryChoice = MutableStateFlow<ReferentialItem?>(null)
    /**
     * Set by removeReferential and sent as the location in every request built here.
     */
    private val secondaryChoice = MutableStateFlow<ReferentialItem?>(null)
    /**
     * Replaced as a whole by setReferentials and sent as the contracts.
     */
    private val selectedItems = MutableStateFlow<List<ReferentialItem>>(emptyList())
    /**
     * Holds -1 when no count is available: at start, after clear, while the selection is
     * incomplete, or after a failed count request.
     */
    private val offersCount = MutableStateFlow(-1) // Initialisé à -1

    override fun selectedItemsFlow(): StateFlow<List<ReferentialItem>> = selectedItems.asStateFlow()

    override fun profileFlow(): StateFlow<ReferentialItem?> = primaryChoice.asStateFlow()

    override suspend fun createAccount(
        email: String,
        origin: CreateProfileOrigin,
    ): Result<CreateProfileOnboardingResponse> {
        // Both choices must be present, but selectedItems may be empty here, unlike in
        // refreshCountOffers.
        if (primaryChoice.value == null || secondaryChoice.value == null) {
            val exception = OnboardingMissingFieldException()
            Timber.e(exception)
            return Result.failure(exception)
        }

        // The positional arguments are the primary label, the primary uri, the email, the
        // secondary uri, then the uris of the selected items; the password is always null on this
        // path.
        val result = profileApi.createProfileOnboarding(
            CreateProfileRequest(
                primaryChoice.value?.label ?: "",
                primaryChoice.value?.uri ?: "",
                email,
                secondaryChoice.value?.uri ?: "",
                selectedItems.value.map { it.uri },
                origin = origin.toCreateProfileOriginDto(),
                password = null,
            ),
        )

        // A failure is logged but still returned to the caller unchanged.
        result.exceptionOrNull()?.let { exception ->
            Timber.e(exception)
        }

        return result
    }

    /**
     * A count request already in flight is not cancelled; its result is dropped on arrival because
     * isCurrentSelection no longer matches the cleared values.
     */
    override fun clear() {
        primaryChoice.value = null
        secondaryChoice.value = null
        selectedItems.value = emptyList()
        offersCount.value = -1
    }

    override fun setReferentials(items: ArrayList<ReferentialItem>) {
        selectedItems.value = items
        // Every setter calls this, so offersCount follows the latest selection.
        refreshCountOffers()
    }

    override suspend fun signIn(email: String, password: String): Result<Unit> {
        // Validation de l'email
        if (!email.isValidEmail()) {
            // The email is checked first, so when both inputs are invalid the result is
            // InvalidEmailException and no API call is made.
            return Result.failure(InvalidEmailException())
        }

        // Validation du mot de passe
        if (!password.isValidPassword()) {
            return Result.failure(InvalidPasswordException())
        }

        // The API result is returned directly, without the logging done for the other calls.
        return candidateApi.transformCandidateWithoutEmail(
            TransformCandidateWithoutEmailRequest(
                email = email,
                password = password,
            ),
        )
    }

    override fun offersCountFlow(): StateFlow<Int> {
        return offersCount.asStateFlow()
    }

    override suspend fun fetchReferentials(): Result<Unit> {
        // The values are read once into locals, so the null check and the request use the same
        // snapshot.
        val primary = primaryChoice.value
        val secondary = secondaryChoice.value

        if (primary == null || secondary == null) {
            val exception = OnboardingMissingFieldException()
            Timber.e(exception)
            return Result.failure(exception)
        }

        // The primary choice is sent as the job, the secondary choice as the location,
        // and the selected items as the contracts.
        val result = mySearchApi.updateMySearch(
            UpdateMySearchRequest(
                jobs = listOf(primary.toReferentialItemDto()),
                locations = listOf(secondary.toReferentialItemDto()),
                contracts = selectedItems.value.map { it.toReferentialItemDto() },
            ),
        )

        result.exceptionOrNull()?.let { exception ->
            Timber.e(exception)
        }

        return result.unwrap()
    }

    override fun sessionFlow(): StateFlow<ReferentialItem?> {
        return secondaryChoice.asStateFlow()
    }

    override fun addReferential(item: ReferentialItem) {
        // This replaces the primary choice, so only one such item is kept at a time.
        primaryChoice.value = item
        refreshCountOffers()
    }

    override fun removeReferential(item: ReferentialItem) {
        // This overwrites the secondary choice with the given item; nothing is removed.
        secondaryChoice.value = item
        refreshCountOffers()
    }

    /**
     * This mirrors createAccount, but the request carries no email and no password field.
     */
    override suspend fun createAccountWithoutEmail(origin: CreateProfileOrigin): Result<CreateProfileOnboardingResponse> {
        if (primaryChoice.value == null || secondaryChoice.value == null) {
            val exception = OnboardingMissingFieldException()
            Timber.e(exception)
            return Result.failure(exception)
        }

        val result = profileApi.createProfileOnboardingWithoutEmail(
            CreateProfileWithoutEmailRequest(
                primaryChoice.value?.label ?: "",
                primaryChoice.value?.uri ?: "",
                secondaryChoice.value?.uri ?: "",
                selectedItems.value.map { it.uri },
                origin = origin.toCreateProfileOriginDto(),
            ),
        )

        result.exceptionOrNull()?.let { exception ->
            Timber.e(exception)
        }

        return result
    }

    /**
     * Uses == on each value and is true only while all three flows still hold the values that a
     * count request was built from.
     */
    private fun isCurrentSelection(
        primary: ReferentialItem,
        secondary: ReferentialItem,
        items: List<ReferentialItem>,
    ): Boolean = primaryChoice.value == primary &&
        secondaryChoice.value == secondary &&
        selectedItems.value == items

    /**
     * Takes a snapshot of the selection, asks the API for the count on the IO dispatcher, then
     * applies the answer on the main dispatcher, but only if the selection is still the same.
     */
    fun refreshCountOffers() {
        val primary = primaryChoice.value
        val secondary = secondaryChoice.value
        val locationsIncluded = selectedItems.value
        // For example, with both choices set but selectedItems empty, the count becomes -1 and no
        // network call is made.
        if (primary == null || secondary == null || locationsIncluded.isEmpty()) {
            offersCount.value = -1
        } else {
            // Each call creates a new scope, and earlier requests keep running, so several may
            // finish in any order; the guard below decides which one applies.
            CoroutineScope(dispatcherProvider.ioDispatcher).launch {
                onboardingApi.countOnboardingRecommendedOffers(
                    CountOnboardingRecommendedOffersRequest(
                        jobsUri = listOf(primary.uri),
                        locationsUris = listOf(secondary.uri),
                        contractsUris = locationsIncluded.map { it.uri },
                    ),
                ).fold(
                    onSuccess = { transformedResponse ->
                        CoroutineScope(dispatcherProvider.mainDispatcher).launch {
                            // If the selection changed meanwhile, for example the items went from
                            // [A] to [A, B], the older answer for [A] is discarded.
                            if (isCurrentSelection(primary, secondary, locationsIncluded)) {
                                offersCount.value = transformedResponse
                            }
                        }
                    },
                    onFailure = { exception ->
                        CoroutineScope(dispatcherProvider.mainDispatcher).launch {
                            // Failures are always logged, but the count is reset only for the
                            // current selection, so a stale failure cannot erase a newer count.
                            Timber.e(exception)
                            if (isCurrentSelection(primary, secondary, locationsIncluded)) {
                                offersCount.value = -1
                            }
                        }
                    },
                )
            }
        }
    }
}
