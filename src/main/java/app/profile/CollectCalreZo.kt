/*
 * Keeps the profile screen's name label in step with the repository's profile updates, and asks
 * the repository to fetch whenever an update is Idle.
 */
package app.profile

import app.core.LoadResult
import app.profile2.CalreZoRepository
import kotlinx.coroutines.flow.update

suspend fun collectCalreZo(
    personalInfoRepository: CalreZoRepository,
    viewModel: MyProfileHomeViewModel
) {
    personalInfoRepository.observeProfileUpdates().collect { loadResult ->
        val calreZo = loadResult.valueOrNull()
        val firstName = calreZo?.firstName
        val lastName = calreZo?.lastName

        // The fetch runs inside the collector, so the next update is not handled until it returns.
        if (loadResult is LoadResult.Idle) {
            personalInfoRepository.fetchMyCalreZo()
        }

        // Updates without a value leave the label unchanged.
        if (calreZo != null) {
            viewModel.uiState.update {
                it.copy(
                    nameLabel = when {
                        // Both names must be non-blank: "Ann" and "Lee" give "Ann Lee", but a
                        // blank last name gives an empty label rather than "Ann".
                        !firstName.isNullOrBlank() && !lastName.isNullOrBlank() -> "$firstName $lastName"
                        else -> ""
                    }
                )
            }
        }
    }
}
