/*
 * Provides the image for the profile badge as a stored composable lambda.
 */
package app.ui.vitae

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.R
import app.bitmap.BadgeImage
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize

object ProfileBadgeImageComposables {

    val profileBadgeImageLambda = @Composable {
        // Draws the same globe drawable, INFORMAL_BLUE colour and XXS size as the public badge
        // image, so the two badges look identical.
        BadgeImage(
            painter = painterResource(id = R.drawable.ic_responsive_global_blue_64dp),
            color = BadgeImageColor.INFORMAL_BLUE,
            size = BadgeImageSize.XXS
        )
    }
}
