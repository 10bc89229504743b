package notes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.modifiers.screenContainer
import app.offers.ui2.NoteEditionResult
import app.vitae.LocalDimensions
import com.beldevan.android.R
import topbar.TopBarView

/**
 * Edits the candidate's note on an application. Confirming hands the note (null when blank) back
 * to the screen below through its saved state, keyed as the response detail reads it, and pops.
 */
@Composable
fun NotesEditionScreen(note: String?, rootNavController: NavController) {
    var text by rememberSaveable { mutableStateOf(note.orEmpty()) }
    Column(Modifier.screenContainer().statusBarsPadding().imePadding()) {
        TopBarView(
            title = stringResource(R.string.note_pagination),
            navigationIcon = {
                HWIconButton(onClick = { rootNavController.popBackStack() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.weight(1f).fillMaxWidth().padding(LocalDimensions.current.spacingL),
        )
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingL).navigationBarsPadding(),
            text = stringResource(R.string.common_confirm),
            onClick = {
                rootNavController.previousBackStackEntry?.savedStateHandle
                    ?.set(NoteEditionResult::class.toString(), NoteEditionResult(text.ifBlank { null }))
                rootNavController.popBackStack()
            },
        )
    }
}
