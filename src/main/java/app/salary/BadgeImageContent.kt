/*
 * Draws a small check-mark badge through BadgeImage, using a fixed drawable, colour and XXS size.
 */
package app.salary

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.bitmap.BadgeImage
import com.beldevan.android.R
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize

object BadgeImageContent {

    /**
     * The invoke operator lets callers write BadgeImageContent() as if it were a composable
     * function.
     */
    @Composable
    operator fun invoke() {
        BadgeImage(
            painter = painterResource(R.drawable.ic_check_enabled),
            color = BadgeImageColor.INFORMAL_EDITO_CONTRAST,
            size = BadgeImageSize.XXS
        )
    }

}
