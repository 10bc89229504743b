/*
 * Shows a salary question with yes and no buttons and cross-fades to a confirmation text once no
 * is tapped. The tapped flag is kept with rememberSaveable, so the confirmation survives
 * recomposition and saved-state restoration. Both answers reach the caller through
 * onTapSalaryPrompt, but only no changes what this composable displays.
 */
package app.offer.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun SalaryPrompt(onTapSalaryPrompt: (Boolean) -> Unit) {
    // Garder en mémoire si clic sur "non"
    val (wellTapped, setWellTapped) = rememberSaveable { mutableStateOf(false) }
    // Crossfade animates between the two layouts whenever wellTapped changes. tap is the state
    // being drawn, which can differ from wellTapped while the fade runs.
    Crossfade(targetState = wellTapped,
        label = "crossfadePromptConfirmation") { tap ->
        val modifier = Modifier
        // Nothing here resets the flag to false, so once the confirmation shows, the prompt does
        // not come back while the saved state lasts.
        if (tap) {
            // Message de confirmation
            Text(
                text = stringResource(id = R.string.vitae_salary_confirmation),
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        top = VitaeDefaults.defaultLocal.current.spacing3xl,
                    ),
                style = LocalTypography.current.body,
            )
        } else {
            // Prompt pour salaire
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        top = VitaeDefaults.defaultLocal.current.spacing3xl,
                    ),
                verticalArrangement = Arrangement.spacedBy(
                    space = VitaeDefaults.defaultLocal.current.spacingM
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                // The prompt text fills the width above the buttons, with spacingM between them
                // coming from the column arrangement.
                Text(
                    text = stringResource(id = R.string.vitae_salary_prompt),
                    modifier = modifier.fillMaxWidth(),
                    style = LocalTypography.current.body,
                )
                // Boutons
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = VitaeDefaults.defaultLocal.current.spacingM
                    ),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Yes only calls the callback and leaves the prompt on screen. The no button
                    // below sets the flag before calling back, so the confirmation appears
                    // whatever the caller does with false.
                    HWButton(
                        text = stringResource(id = R.string.prompt_salary_yes),
                        onClick = { onTapSalaryPrompt(true) },
                        style = HWButtonStyle.S_OUTLINE,
                    )
                    //  clic sur "non" -> garder en mémoire
                    HWButton(
                        text = stringResource(id = R.string.prompt_salary_no),
                        onClick = {
                            setWellTapped(true)
                            onTapSalaryPrompt(false)
                        },
                        style = HWButtonStyle.S_OUTLINE,
                    )
                }
            }
        }
    }
}
