/*
 * Holds one composable lambda that draws the ic_eye_45 icon at 12dp, tinted with the theme's
 * primary colour and labelled with the show-password string. The create-password top bar uses it
 * as its icon button content. The object keeps a single lambda instance, while the colour and
 * string are resolved each time it composes.
 */
package app.profile.password2

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R
import app.vitae.AppColorsLocal

internal object IconTextLambdas {
    val iconTextLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_eye_45),
            contentDescription = stringResource(R.string.show_password_button_text),
            modifier = Modifier.size(12.dp),
            tint = AppColorsLocal.current.primary
        )
    }
}
