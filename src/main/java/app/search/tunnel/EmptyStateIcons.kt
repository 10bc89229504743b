/*
 * Holds two composable icon lambdas that draw the same circle-error drawable in the app's primary
 * color. Neither sets a content description, so screen readers skip the icon.
 */
package app.search.tunnel

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.vitae.AppColorsLocal as LocalAppColors
import com.beldevan.android.R

object EmptyStateIcons {
    val emptyIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_circle_error),
            contentDescription = null,
            tint = LocalAppColors.current.primary
        )
    }

    /**
     * Draws exactly what emptyIconLambda draws.
     */
    val emptyIconAltLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_circle_error),
            contentDescription = null,
            tint = LocalAppColors.current.primary
        )
    }
}
