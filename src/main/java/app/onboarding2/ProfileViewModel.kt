package app.onboarding2

import androidx.lifecycle.ViewModel
import app.datastore.DataStorage
import app.repository.RedirectionHandler

/**
 * The welcome screen's view model: the pending redirection (a reset-password or web-view link
 * opened before sign-in) and the stored preferences (whether the app should be updated).
 */
class ProfileViewModel(
    val redirectionHandler: RedirectionHandler,
    val preferences: DataStorage,
) : ViewModel() {
    val redirectionState = redirectionHandler.getRedirectState()
}
