/*
 * Draws a fixed help icon: the ic_help_inactive drawable, with cd_help as its content description
 * and the primary colour from AppColorsLocal as its tint. It takes no parameters, so callers
 * cannot change the icon or its text.
 */
package app.ui4

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R
import app.vitae.AppColorsLocal

@Composable
fun TitledIconContent() {
    val iconPainter = painterResource(R.drawable.ic_help_inactive)
    val iconDescription = stringResource(R.string.cd_help)

    Icon(
        painter = iconPainter,
        contentDescription = iconDescription,
        modifier = androidx.compose.foundation.layout.e_2.k(C.B0_2.a.b(Modifier, k0.b_2.a_2.k), 12f),
        tint = AppColorsLocal.colors.current.primary
    )
}
