/*
 * Holds the composable lambdas for the public badge. One draws a blue globe badge image, and the
 * other draws its title. They are kept as values so they can be handed to a badge component as its
 * slots.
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

object InformalBadgeComposables {

    /**
     * Uses the same drawable and INFORMAL_BLUE colour as ProfileBadgeImageComposables, so changing
     * either one here leaves the two badges looking different.
     */
    val informalBadgeLambda = @Composable {
        BadgeImage(
            painter = painterResource(id = R.drawable.ic_responsive_global_blue_64dp),
            color = BadgeImageColor.INFORMAL_BLUE,
            size = BadgeImageSize.XXS
        )
    }

    /**
     * Shows the public badge title, with the text colour and title style taken from the current
     * theme locals.
     */
    val informalTextLambda = @Composable {
        Text(
            stringResource(R.string.vitae_public_badge_title),
            color = AppColorsLocal.current.text,
            style = LocalTypography.current.title
        )
    }
}
