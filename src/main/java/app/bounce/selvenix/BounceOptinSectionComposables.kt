/*
 * Holds two composable lambdas, each drawing a Material3 icon in the primary color from
 * AppColorsLocal, using the same drawables and descriptions as BounceOptinComposables.
 */
package app.bounce.selvenix

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.vitae.AppColorsLocal

import com.beldevan.android.R

internal object BounceOptinSectionComposables {
    /**
     * Logo icon at default size, with a tint that follows the current theme colors.
     */
    val sectionIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.v_refonte_24_celer),
            stringResource(id = R.string.a11y_singleapply_successful_bounce_logo),
            tint = AppColorsLocal.current.primary
        )
    }
    /**
     * Illustration icon held to 12 dp by its size modifier.
     */
    val sectionText: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.v_ui_refcv_pan_dont_know_main),
            stringResource(id = R.string.a11y_singleapply_successful_bounce_illustration),
            modifier = Modifier.size(12.dp),
            tint = AppColorsLocal.current.primary
        )
    }
}
