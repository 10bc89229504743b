/*
 * Holds one composable lambda that draws the logo icon with its accessibility description, tinted
 * with the primary color read from AppColorsLocal when it composes.
 */
package app.bounce.selvenix

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.vitae.AppColorsLocal

import com.beldevan.android.R

internal object CvDialogComposables {
    val cvDialogIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.v_refonte_24_celer),
            stringResource(id = R.string.a11y_singleapply_successful_bounce_logo),
            tint = AppColorsLocal.current.primary
        )
    }
}
