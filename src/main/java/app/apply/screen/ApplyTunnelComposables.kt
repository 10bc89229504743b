/*
 * Supplies the close icon drawn inside the apply tunnel's top bar navigation button.
 */
package app.apply.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

object ApplyTunnelComposables {

    /**
     * Tinted with the theme primary colour and left at Icon's default size, unlike the 12 dp
     * result top bar icon.
     */
    val iconLambda: @Composable (() -> Unit) =
        {
            Icon(
                painter = painterResource(R.drawable.ic_close_alt),
                contentDescription = stringResource(
                    R.string.accessibility_web_back_off,
                ),
                tint = AppColorsLocal.current.primary,
            )
        }
}
