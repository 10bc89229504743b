/*
 * Holds two composable lambdas that each draw a Material3 icon tinted with the primary color read
 * from AppColorsLocal, each with its own drawable and accessibility description string.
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

internal object BounceOptinComposables {
    /**
     * Draws the logo drawable at the Icon's default size, reading the tint from the composition
     * local each time it composes.
     */
    val sendCvSuccessIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.v_refonte_24_celer),
            stringResource(id = R.string.a11y_singleapply_successful_bounce_logo),
            tint = AppColorsLocal.current.primary
        )
    }

    /**
     * Draws the illustration drawable forced to 12 dp by its modifier, so it comes out smaller
     * than the default-sized logo.
     */
    val sendCvSuccessText: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.v_ui_refcv_pan_dont_know_main),
            stringResource(id = R.string.a11y_singleapply_successful_bounce_illustration),
            modifier = Modifier.size(12.dp),
            tint = AppColorsLocal.current.primary
        )
    }
}
