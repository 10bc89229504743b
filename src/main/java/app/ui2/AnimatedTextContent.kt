/*
 * Shows a survey's explanation as padded body text, as a class of the composable
 * AnimatedVisibilityScope lambda type so that an instance can serve as that content.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.survey.Survey
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

/**
 * Помощь пользователю
 */
class AnimatedTextContent(
    private val text: Survey
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // The explanation must be non-null, or the !! throws; padding is horizontal and bottom
        // only.
        Text(
            modifier = Modifier
                .padding(horizontal = VitaeDefaults.defaultLocal.current.spacingL)
                .padding(bottom = VitaeDefaults.defaultLocal.current.spacingL),
            text = text.explanation!!,
            color = AppColorsLocal.current.text,
            style = LocalTypography.current.body
        )
    }
}
