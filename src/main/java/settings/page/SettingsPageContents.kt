/*
 * Holds the settings screen's icon as a composable lambda value: the settings drawable, with an
 * accessibility label and the theme's primary colour as tint.
 */
package settings.page

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

val SettingsPageContents = @Composable {

    Icon(
        painter = painterResource(R.drawable.hwdrawable_settings),
        contentDescription = stringResource(R.string.accessibility_label_screen_settings),
        tint = AppColorsLocal.current.primary
    )
}
