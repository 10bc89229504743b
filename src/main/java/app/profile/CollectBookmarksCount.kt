/*
 * Copies each emitted bookmark count into the home screen state and leaves the other fields
 * untouched.
 */
package app.profile

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update

suspend fun MyProfileHomeViewModel.collectBookmarksCount(
    bookmarksCountFlow: SharedFlow<Int>,
) {
    // Runs until the collecting coroutine is cancelled, since a shared flow never completes.
    bookmarksCountFlow
        .collect { bookmarksCount ->
            uiState.update {
                it.copy(
                    countBookmarks = bookmarksCount,
                )
            }
        }
}
