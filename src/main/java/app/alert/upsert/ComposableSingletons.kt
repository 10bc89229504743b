/*
 * Holds one composable lambda that draws a 12 dp alert icon. Its tint is read from the theme's
 * composition local each time it is invoked, so it follows whichever theme is active.
 */
package app.alert.upsert

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal as LocalVitaeColors
import com.beldevan.android.R

/**
 * Being an object, the lambda is created once and shared by all callers.
 */
object ComposableSingletons {

    // Small alert icon tinted with the theme's primary color
    val lambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_alert),
            contentDescription = stringResource(id = R.string.profile),
            modifier = Modifier.size(12.dp),
            tint = LocalVitaeColors.current.primary
        )
    }
}
