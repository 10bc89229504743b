/*
 * Builds the leading icon of a notification row: a dot for unviewed items, then an image chosen by
 * notification type. PUSH shows only the circular logo from NotificationBody at 48 dp.
 * RESPONSE_VIEWED and CV_VIEWED overlay a small badge at the top-start of a 48 dp box, with a 32
 * dp logo at the bottom-end. All other types show a single badge with no logo.
 */
package app.notifications3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bitmap.BadgeImage
import com.beldevan.android.core.models.notifications.NotificationCenterItemStatus
import com.beldevan.android.core.models.notifications.NotificationCenterItemType
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize
import app.notification.model.NotificationItem
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions

/**
 * Draws an 8 dp filled circle in the theme's error colour. The colour is read before Canvas
 * because composition locals cannot be read inside the draw lambda.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun NotificationDivider() {
    val color = LocalColors.current.error
    Canvas(modifier = Modifier.size(8.dp)) {
        drawCircle(color = color)
    }
}

@Composable
fun NotificationIcon(notification: NotificationItem) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingL),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot comes before the image, so in unviewed rows the image shifts right by 8 dp plus
        // spacingL.
        if (notification.status == NotificationCenterItemStatus.NOT_VIEWED) {
            NotificationDivider()
        }
        when (notification.type) {
            NotificationCenterItemType.PUSH -> {
                NotificationBody(
                    notification = notification,
                    width = 48.dp,
                )
            }
            NotificationCenterItemType.RESPONSE_VIEWED -> {
                // In the 48 dp box, the badge is pinned top-start and the 32 dp logo bottom-end,
                // so the two overlap diagonally. The 24 dp height caps the logo image inside its
                // circle.
                Box(modifier = Modifier.size(48.dp)) {
                    BadgeImage(
                        modifier = Modifier.align(Alignment.TopStart),
                        painter = painterResource(id = 2131165371),
                        color = BadgeImageColor.JOB,
                        size = BadgeImageSize.XXXS,
                    )
                    NotificationBody(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        notification = notification,
                        width = 32.dp,
                        height = 24.dp,
                    )
                }
            }
            // This uses the same layout as RESPONSE_VIEWED, with only the badge drawable and
            // colour changed.
            NotificationCenterItemType.CV_VIEWED -> {
                Box(modifier = Modifier.size(48.dp)) {
                    BadgeImage(
                        modifier = Modifier.align(Alignment.TopStart),
                        painter = painterResource(id = 2131165332),
                        color = BadgeImageColor.INFORMAL_BLUE,
                        size = BadgeImageSize.XXXS,
                    )
                    NotificationBody(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        notification = notification,
                        width = 32.dp,
                        height = 24.dp,
                    )
                }
            }
            else -> {
                // Any type not matched above gets a larger XS badge and no NotificationBody, so
                // companyLogo is never shown for it.
                BadgeImage(
                    painter = painterResource(id = 2131165371),
                    color = BadgeImageColor.INFORMAL_BLUE,
                    size = BadgeImageSize.XS,
                )
            }
        }
    }
}
