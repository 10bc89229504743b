/*
 * Draws the settings icon tinted with the theme primary colour. It has no content description, so
 * accessibility services treat it as decorative.
 */
package app.ui.autocomplete

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.beldevan.android.vitae.R
import app.vitae.AppColorsLocal

@Composable
internal fun IconNoTextContent() {
    Icon(
        painter = painterResource(R.drawable.bottom_navigation_ic_settings),
        contentDescription = null,
        tint = AppColorsLocal.current.primary
    )
}
