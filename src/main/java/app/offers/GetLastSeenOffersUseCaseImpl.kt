/*
 * Loads the newest seen offers, minus one excluded id, from the stored id list and the repository,
 * and returns them as a Result.
 */
package app.offers

import app.datastore.DataStorage
import app.repository.NotificationRepository
import app.offer.model.SerpOffer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

class GetLastSeenOffersUseCaseImpl(
    private val dataStorage: DataStorage,
    private val offerRepository: NotificationRepository
) : SeenOffersSource {

    override suspend operator fun invoke(limit: Int, excludedId: Int): Result<List<SerpOffer>> {
        return try {
            val ids = dataStorage.getOffersSeenFlow().first().filter { it != excludedId }

            // Most recently seen offers come first
            val selectedIds = ids.reversed().take(limit)

            // Example: ids [4, 7, 9], excludedId 7 and limit 1 select [9]; a limit of 0 returns an
            // empty success here.
            if (selectedIds.isEmpty()) return Result.success(emptyList())

            // Offers the server no longer finds are left out.
            Result.success(offerRepository.storeDismissPreview(selectedIds).filterNotNull())
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops; other exceptions become a failed
            // Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
