/*
 * Holds one shared composable lambda for the back icon, so every caller passes the same instance.
 * It draws the left chevron with a localized description and tints it with the primary color read
 * from AppColorsLocal.
 */
package app.calrezo

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R
import app.vitae.AppColorsLocal

object CalreZoSingletons {
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_left_chevron_back),
            contentDescription = stringResource(R.string.back_description),
            tint = AppColorsLocal.current.primary
        )
    }
}
