package app.offers

import app.datastore.DataStorage
import app.repository.NotificationRepository
import app.support.SharedHelpers

class GetLastSeenOffersUseCaseImpl(
    private val dataStorage: DataStorage,
    private val offerRepository: NotificationRepository
) : SeenOffersSource {

    override suspend operator fun invoke(limit: Int, excludedId: Int): Result<List<UiNotification>> {
        // Every occurrence of excludedId is dropped before the limit is applied, so it never takes
        // a slot.
        val ids = dataStorage.getFirstOpen().filter { it != excludedId }

        // Most recently seen offers come first
        val selectedIds = SharedHelpers.takeFirst(needed = limit, ids = ids.reversed())

        // Empty selection returns early; the repository never receives an empty id list.
        if (selectedIds.isEmpty()) return Result.success(emptyList())

        return offerRepository.storeDismissPreview(selectedIds)
    }
}
