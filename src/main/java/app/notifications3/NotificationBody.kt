/*
 * Draws a notification's company logo inside a circular frame. A square Box of the given width is
 * bordered, clipped to a circle and filled with a light background. It centres either a fixed 16
 * dp drawable, when companyLogo is blank, or the logo loaded from companyLogo. NotificationIcon
 * calls it at 48 dp width alone, or at 32 dp width and 24 dp height when it sits beside a badge.
 */
package app.notifications3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.beldevan.android.R
import app.notification.model.NotificationItem
import app.vitae.AppColorsLocal as LocalColors

@Composable
fun NotificationBody(
    modifier: Modifier = Modifier,
    notification: NotificationItem,
    width: Dp,
    height: Dp = 36.dp,
) {
    // The modifier order matters: border comes before clip, and background after it, so the fill
    // stays inside the circle. size(width) sets both dimensions, so the frame is always square and
    // height plays no part in it.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(width)
            .border(1.dp, LocalColors.current.informalBlueLighter, CircleShape)
            .clip(CircleShape)
            .background(LocalColors.current.greyLightest),
    ) {
        // Without an image, only the fallback icon is shown
        if (notification.companyLogo.isBlank()) {
            Image(
                painter = painterResource(id = R.drawable.blur),
                contentDescription = null,
                modifier = Modifier.size(16.dp, 16.dp),
            )
        } else {
            // Here height only caps the image width through sizeIn, so with the default the logo
            // is at most 36 dp wide. Coil's fallback painter reuses the same drawable as the blank
            // case.
            AsyncImage(
                model = notification.companyLogo,
                contentDescription = null,
                modifier = Modifier.sizeIn(maxWidth = height),
                fallback = painterResource(id = R.drawable.blur),
            )
        }
    }
}
