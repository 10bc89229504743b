/*
 * Builds the click handlers for the response screens: one toggles an offer's bookmark together
 * with its notification entry, the other closes the sheet and optionally jumps to the responses
 * list.
 */
package app.responses.detail

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.offer.model.SerpOffer
import viewmodel.profile.responses.ResponseDetailViewModel
import com.beldevan.android.ui.compose.main.MainViewSheetMode
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * The bookmark state is read each time the handler runs, not when it is built, so every call flips
 * whatever the current state is.
 */
internal fun ResponseOfferHandler(
    viewModel : ResponseDetailViewModel,
    offer: SerpOffer,
): (SerpOffer) -> Unit = {
    val isFavorite = viewModel.bookmarkedOfferIds.value.contains(offer.offerId)
    val id = offer.offerId

    if (isFavorite) {
        viewModel.bookmarksRepository.removeFromBookmarks(offer)
        viewModel.notificationRepository.removeItem(id)
    } else {
        viewModel.bookmarksRepository.addToBookmarks(offer)
        viewModel.notificationRepository.setItemStatus(id, offer.companyName)
    }
}

internal fun MyResponsesNavigationHandler(
    sheetMode: MutableState<MainViewSheetMode>,
    navController: NavHostController,
): (Boolean) -> Unit = { showResponses ->
    sheetMode.value = MainViewSheetMode.NO_SHEET
    if (showResponses) {
        // Popping up to the start destination keeps that destination on the back stack.
        navController.navigate(Destinations.Main.MyResponses) {
            popUpTo(navController.graph.startDestinationId)
        }
    }
}
