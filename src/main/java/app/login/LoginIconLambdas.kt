/*
 * Holds one composable lambda that draws a 12dp play-arrow icon tinted with the theme's primary
 * colour and described by the login_large_arrow string.
 */
package app.login

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal

internal object LoginIconLambdas {
    /**
     * Created once, on first access to the object; TopBarLambda passes this same instance as its
     * trailing icon.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_play_arrow_solid),
            contentDescription = stringResource(Res.string.login_large_arrow),
            modifier = Modifier.size(12.dp),
            tint = AppColorsLocal.current.primary,
        )
    }
}
