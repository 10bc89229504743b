/*
 * Renders one row of the notification list. The row holds NotificationIcon, then a text column
 * with an optional label, the message with the company name inserted, and a date caption. Whether
 * the item is unviewed comes only from comparing status with NOT_VIEWED. That check is shared with
 * NotificationIcon, which adds a dot for the same case.
 */
package app.notifications3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.beldevan.android.core.models.notifications.NotificationCenterItemStatus
import com.beldevan.android.core.models.notifications.NotificationCenterItemType
import app.cache.dates.DateFormatter.RelativeDates as DateFormatter
import app.tags.drawColorLabel as ColorLabel
import app.notification.model.NotificationItem
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

@Composable
fun NotificationCard(
    notification: NotificationItem,
    modifier: Modifier,
) {
    // The highlight goes on the caller's modifier before padding, so the coloured area includes
    // the row's padding. Any other status leaves the modifier as passed.
    val cardModifier = if (notification.status == NotificationCenterItemStatus.NOT_VIEWED) {
        modifier.background(LocalColors.current.highlight)
    } else {
        modifier
    }
    Row(
        modifier = cardModifier.padding(LocalDimensions.current.spacingL),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingL),
        verticalAlignment = Alignment.Top,
    ) {
        NotificationIcon(notification)
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only RESPONSE_VIEWED items get the coloured label above the message. Its text comes
            // from a string resource.
            if (notification.type == NotificationCenterItemType.RESPONSE_VIEWED) {
                ColorLabel(
                    label = stringResource(id = 2131756036),
                    color = LocalColors.current.jobsLight,
                )
            }
            // The title's %company% placeholder is replaced by the company name in bold
            val message = buildAnnotatedString {
                // For example, content "Seen by %company% today" splits into ["Seen by ", "
                // today"], and the bold company name goes between the two pieces. With no
                // placeholder the split yields one element, and the content is shown unchanged.
                // With two or more placeholders, only the first two pieces are appended.
                val strings = notification.content.split("%company%")
                append(strings[0])
                if (strings.size > 1) {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        append(notification.companyName)
                    }
                    append(strings[1])
                }
            }
            Text(
                text = message,
                color = LocalColors.current.text,
                style = LocalTypography.current.titleStyle,
            )
            // The caption is the notification's datetime formatted by
            // DateFormatter.formatPublishDate. It reads the current Compose context, so it must
            // stay inside composition.
            Text(
                text = DateFormatter.formatPublishDate(context = LocalContext.current, publishDate = notification.datetime),
                color = LocalColors.current.grey,
                style = LocalTypography.current.captionStyle,
            )
        }
    }
}
