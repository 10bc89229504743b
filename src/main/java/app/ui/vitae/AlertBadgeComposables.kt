/*
 * Holds two composable lambdas for the alerts badge. One draws a red clock badge image, and the
 * other draws the badge title. Both are stored as values, so callers can pass them as slot content
 * without wrapping them again.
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

object AlertBadgeComposables {

    /**
     * Uses the ALERT colour at XXS size, matching the other badge images in this package.
     */
    val alertBadgeLambda = @Composable {
        BadgeImage(
            painter = painterResource(id = R.drawable.ic_responsive_clock_red_64dp),
            color = BadgeImageColor.ALERT,
            size = BadgeImageSize.XXS
        )
    }

    /**
     * The text colour and title style come from the composition locals wherever the lambda is
     * invoked, so the theme in scope there decides how it looks.
     */
    val alertTextLambda = @Composable {
        Text(
            stringResource(R.string.vitae_alerts_badge_title),
            color = AppColorsLocal.current.text,
            style = LocalTypography.current.title
        )
    }
}
