/*
 * Draws the close glyph, tinted with the theme's primary color and given a spoken description;
 * callers invoke the object like a function through its invoke operator.
 */
package app.evrilio

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

internal object CloseIconContent {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.voiceover_fermer),
            tint = AppColorsLocal.current.primary,
        )
    }
}
