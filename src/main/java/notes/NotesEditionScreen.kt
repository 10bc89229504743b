package notes

import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.actions.TextEditionViewWithDefaults
import app.offers.ui2.NoteEditionResult
import com.beldevan.android.R

/**
 * Edits the candidate's note on an application in the full-screen editor. Leaving it (back) hands
 * the note (null when blank) back to the screen below through its saved state, keyed as the
 * response detail reads it, and pops.
 */
@Composable
fun NotesEditionScreen(note: String?, rootNavController: NavController) {
    val state = rememberTextFieldState(note.orEmpty())
    TextEditionViewWithDefaults(
        title = stringResource(R.string.note_pagination),
        state = state,
        hint = "",
        infoMessage = "",
        onBack = {
            rootNavController.previousBackStackEntry?.savedStateHandle
                ?.set(NoteEditionResult::class.toString(), NoteEditionResult(state.text.toString().ifBlank { null }))
            rootNavController.popBackStack()
        },
    )
}
