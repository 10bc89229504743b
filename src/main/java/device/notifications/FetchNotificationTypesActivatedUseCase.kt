/*
 * Resolves a profile id, first from the cache and otherwise through fetchMyProfileSync, then
 * passes it to the offers repository's markOfferRead. The whole step runs on the default
 * dispatcher and returns Unit, so problems surface only as Timber log entries.
 */
package device.notifications

import timber.log.Timber
import com.beldevan.android.exception.profile.MissingIdCandidateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.profile2.MyProfileRepository as ProfileCache
import app.repository.OffersRepository

class FetchNotificationTypesActivatedUseCase(
    private val deviceRepository: OffersRepository,
    private val myProfileRepository: ProfileCache,
) {

    private val defaultDispatcher = Dispatchers.Default

    suspend operator fun invoke() {
        withContext(defaultDispatcher) {
            // Falls back to fetching the profile when no id is cached
            val candidateId = myProfileRepository.getProfileId()
                ?: myProfileRepository.fetchMyProfileSync()
                    .onFailure {
                        // The fetch error is logged here and getOrNull then turns it into null, so
                        // the caller never sees the exception.
                        Timber.e(it, "Failed to fetch MyProfile")
                    }.getOrNull()

            // When no id is resolved, the repository is skipped and a MissingIdCandidateException
            // is only logged, so a failed fetch leaves two log entries.
            if (candidateId != null) {
                deviceRepository.markOfferRead(candidateId)
            } else {
                Timber.e(MissingIdCandidateException())
            }
        }
    }
}
