/*
 * Lays out a title, a message and two full-width buttons in a padded column. The caller decides
 * what saving and discarding do.
 */
package dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/** Asks whether to save pending changes before leaving: save, or leave without saving. */
@Composable
fun ForgetToSaveContent(onSave: () -> Unit, onDiscard: () -> Unit, onClose: () -> Unit) {
    // spacedBy(spacingS) puts the same gap between all four children, inside spacingL padding on
    // every side.
    Column(
        Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingL),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
    ) {
        Text(stringResource(R.string.experience_unsaved_title), style = LocalTypography.current.title)
        Text(stringResource(R.string.experience_unsaved_message), style = LocalTypography.current.body)
        // Save passes no style argument, so it uses HWButton's default style, which sets it apart
        // from the outlined discard button below.
        HWButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.experience_unsaved_save), onClick = onSave)
        // Discard runs onDiscard only, so any leaving has to happen in that callback.
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.experience_unsaved_dismiss),
            style = HWButtonStyle.L_OUTLINE,
            onClick = onDiscard,
        )
    }
}
