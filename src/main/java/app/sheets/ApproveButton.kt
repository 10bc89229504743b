/*
 * Composable content for leaving an incomplete form. It shows a title, then two full-width buttons
 * stacked with small spacing inside large padding. The filled button runs onClick and the outlined
 * one runs onLeave.
 */
package app.sheets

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

/** The sheet shown when leaving an incomplete form: complete it (onClick) or leave (onLeave). */
@Composable
fun ApproveButton(onClick: () -> Unit, onLeave: () -> Unit, onClose: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingL),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
    ) {
        // The title uses the incomplete-personal-content string in the theme's title style.
        Text(stringResource(R.string.my_profile_guide_incomplete_personal_content), style = LocalTypography.current.title)
        HWButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.my_profile_guide_incomplete_personal_action), onClick = onClick)
        // Both buttons are the same width, so only the L_OUTLINE style tells this one apart from
        // the filled button above.
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.experience_unsaved_dismiss),
            style = HWButtonStyle.L_OUTLINE,
            onClick = onLeave,
        )
    }
}
