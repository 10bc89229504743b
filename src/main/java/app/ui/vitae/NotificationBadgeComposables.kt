/*
 * Holds two composable lambdas for the notifications badge. One draws a yellow bell badge image,
 * and the other draws its title. Both are kept as reusable values for slot-based badge layouts.
 */
package app.ui.vitae

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.R
import androidx.compose.ui.res.stringResource
import app.bitmap.BadgeImage
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize

object NotificationBadgeComposables {

    /**
     * Draws the image with the NOTIFICATION colour at XXS size, the same size used by the alert
     * and public badge images.
     */
    val notificationBadgeLambda = @Composable {
        BadgeImage(
            painter = painterResource(id = R.drawable.ic_responsive_notification_yellow_64dp),
            color = BadgeImageColor.NOTIFICATION,
            size = BadgeImageSize.XXS
        )
    }

    /**
     * Shows the title with the theme's text colour and title style, resolved where the lambda is
     * composed.
     */
    val notificationTextLambda = @Composable {
        Text(
            stringResource(R.string.vitae_notifications_badge_title),
            color = AppColorsLocal.current.text,
            style = LocalTypography.current.title
        )
    }
}
