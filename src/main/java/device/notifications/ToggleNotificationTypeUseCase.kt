/*
 * Resolves a profile id from the cache, falling back to fetchMyProfileSync, and uses it to apply
 * the given notification type and enabled flag through the offers repository's applyOfferFilter.
 * The work runs on the default dispatcher, and the function returns Unit, reporting problems only
 * through Timber.
 */
package device.notifications

import timber.log.Timber
import com.beldevan.android.exception.profile.MissingIdCandidateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationType
import app.profile2.MyProfileRepository as ProfileCache
import app.repository.OffersRepository

class ToggleNotificationTypeUseCase(
    private val deviceRepository: OffersRepository,
    private val myProfileRepository: ProfileCache,
) {
    private val defaultDispatcher = Dispatchers.Default

    /**
     * Both arguments are forwarded unchanged, so enabled = false reaches applyOfferFilter(type,
     * false, id), but only once an id has been resolved.
     */
    suspend operator fun invoke(type: NotificationType, enabled: Boolean) {
        withContext(defaultDispatcher) {
            // Falls back to fetching the profile when no id is cached
            val candidateId = myProfileRepository.getProfileId()
                ?: myProfileRepository.fetchMyProfileSync()
                    .onFailure {
                        // The fetch error is logged and dropped, and getOrNull yields null, which
                        // routes to the else branch below.
                        Timber.e(it, "Failed to fetch MyProfile")
                    }.getOrNull()

            if (candidateId != null) {
                deviceRepository.applyOfferFilter(type, enabled, candidateId)
            } else {
                Timber.e(MissingIdCandidateException())
            }
        }
    }
}
