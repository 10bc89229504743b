/*
 * Applies a note-edition result waiting in the current back stack entry's saved state. If a
 * response is loaded, the note update is started. The saved entry is then removed so the same
 * result is not applied again.
 */
package app.responses.detail

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.offers.ui2.NoteEditionResult
import kotlinx.coroutines.launch
import viewmodel.profile.responses.ResponseDetailViewModel

class ResponseDetailLoadEffect(
    private val noteEditionResult: State<NoteEditionResult?>?,
    private val viewModel: ResponseDetailViewModel,
    private val navController: NavController
) {
    suspend operator fun invoke() {
        val result = noteEditionResult?.value ?: return
        val response = viewModel.currentOfferResponse.value
        if (response != null) {
            // Launched on the view model's scope, so cancelling the calling effect does not cancel
            // the note update.
            viewModel.viewModelScope.launch { viewModel.updateNote(response, result.result) }
        }
        navController.currentBackStackEntry?.savedStateHandle?.remove<Any>(NoteEditionResult::class.toString())
    }
}
