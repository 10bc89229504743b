/*
 * Stores the fixed value 3 as the last auto-promo version seen.
 */
package app.announcement

internal class MarkAutoPromoAsSeen(private val viewModel: AnnouncementBoardViewModel) {

    suspend operator fun invoke() {
        viewModel.dataStorage.storeLastAutoPromoSeenVersion(
            3
        )
    }
}
