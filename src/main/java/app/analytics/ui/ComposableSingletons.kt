/*
 * Holds a single shared composable lambda, `lambda-1`, that draws a 12 dp warning icon tinted with
 * the theme's primary colour and labelled with a localized description for accessibility services.
 */
package app.analytics.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal

object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.warning),
            contentDescription = stringResource(R.string.auth_warning_icon_desc),
            modifier = Modifier.size(12.dp),
            tint = AppColorsLocal.current.primary,
        )
    }
}
