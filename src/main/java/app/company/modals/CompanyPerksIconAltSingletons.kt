/*
 * Holds a single composable lambda that draws the left-chevron icon in the theme's primary colour,
 * the same icon the perks page uses for its back arrow.
 */
package app.company.modals

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

object CompanyPerksIconAltSingletons {
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.chevron_left),
            contentDescription = null,
            tint = AppColorsLocal.current.primary,
        )
    }
}
