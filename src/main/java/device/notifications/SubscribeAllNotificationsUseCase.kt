/*
 * Reads the cached profile id on the default dispatcher and, if one is present, calls the offers
 * repository's fetchOfferDetail. With no id it logs MissingIdCandidateException and returns
 * without throwing.
 */
package device.notifications

import timber.log.Timber
import com.beldevan.android.exception.profile.MissingIdCandidateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import app.profile2.MyProfileRepository as ProfileCache
import app.repository.OffersRepository

class SubscribeAllNotificationsUseCase(
    private val deviceRepository: OffersRepository,
    private val myProfileRepository: ProfileCache,
) : KoinComponent {

    private val defaultDispatcher = Dispatchers.Default

    suspend operator fun invoke() = withContext(defaultDispatcher) {
        val profileId = myProfileRepository.getProfileId()
        // A missing id is only logged here; nothing is thrown and no failure Result is built.
        if (profileId == null) {
            Timber.e(MissingIdCandidateException())
            return@withContext
        }

        deviceRepository.fetchOfferDetail(profileId)
    }
}
