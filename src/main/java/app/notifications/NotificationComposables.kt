/*
 * Holds a reusable composable lambda that draws the outlined notifications icon, tinted with the
 * primary color from AppColorsLocal and labelled with the offer_picker_title string.
 */
package app.notifications

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

object NotificationComposables {

    val iconContentLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_outline_notifications_24),
            contentDescription = stringResource(R.string.offer_picker_title),
            tint = AppColorsLocal.current.primary
        )
    }
}
