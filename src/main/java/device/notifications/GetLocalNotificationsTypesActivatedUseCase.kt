/*
 * Reads the cached profile id on the default dispatcher and passes it to the offers repository's
 * deleteOffer. When the cache holds no id, it returns a failed Result carrying
 * MissingIdCandidateException.
 */
package device.notifications

import com.beldevan.android.exception.profile.MissingIdCandidateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.profile2.MyProfileRepository as ProfileCache
import app.repository.OffersRepository

class GetLocalNotificationsTypesActivatedUseCase(
    private val deviceRepository: OffersRepository,
    private val myProfileRepository: ProfileCache,
) {
    private val defaultDispatcher = Dispatchers.Default

    suspend operator fun invoke() = withContext(defaultDispatcher) {
        val profileId = myProfileRepository.getProfileId()
        // Only the cached id is checked; no profile fetch is attempted before failing.
        if (profileId == null) {
            return@withContext Result.failure(MissingIdCandidateException())
        }
        deviceRepository.deleteOffer(profileId)
    }
}
