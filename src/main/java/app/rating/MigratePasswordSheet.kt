/*
 * Lays out a password reset prompt as a column: a header row with an icon and a close button, then
 * body text, a primary reset button and a link to postpone. The reset button calls onTapReset,
 * while both the close icon and the link call onTapDismiss, so the caller handles dismissal from
 * either spot. A screen view is logged through Tracking, and spacing comes from
 * VitaeDimensions.current, so gaps follow the theme's dimension set.
 */
package app.rating

import com.beldevan.android.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.vitae.VitaeDimensions
import app.vitae.LocalTypography
import app.tracking2.Tracking
import app.analytics.ui.ClickableLabel
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * Sheet inviting the user to reset their password, or to dismiss it for later.
 */
@Composable
fun MigratePasswordSheet(
    onTapReset: () -> Unit,
    onTapDismiss: () -> Unit,
) {
    Tracking.logScreenViewComposable(TrackingScreen.MIGRATE_PASSWORD_SHEET)

    // Modifier order matters here: the bottom spacingL padding comes before sheetContent, so it
    // wraps whatever sheetContent adds, and spacedBy puts spacingM between the header row and the
    // inner column.
    Column(
        modifier = Modifier
            .padding(bottom = VitaeDimensions.current.spacingL)
            .sheetContent()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(VitaeDimensions.current.spacingM),
    ) {
        // SpaceBetween pushes the icon to the start and the close button to the end, and
        // CenterVertically lines them up even though their top paddings differ (spacingL versus
        // 14.dp).
        Row(
            modifier = Modifier
                .padding(start = VitaeDimensions.current.spacingS)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so a null contentDescription keeps it out of accessibility.
            Image(
                painter = painterResource(id = R.drawable.ic_sheet_header),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = VitaeDimensions.current.spacingL)
                    .size(28.dp),
            )

            // Fixed 14.dp and 6.dp offsets place this button instead of theme spacing, and
            // SheetIcon supplies the 12.dp close glyph.
            HWIconButton(
                onClick = onTapDismiss,
                modifier = Modifier.padding(top = 14.dp, end = 6.dp),
                content = SheetIcon,
            )
        }

        // This inner column has no arrangement, so gaps between its children come only from the
        // button's own padding.
        Column(
            modifier = Modifier
                .padding(horizontal = VitaeDimensions.current.spacingS)
                .fillMaxWidth(),
        ) {
            Text(
                text = stringResource(id = R.string.migrate_password_signup_text),
                style = LocalTypography.current.body,
            )

            // The top spacingS and bottom spacingM padding separate the button from the text above
            // and the link below.
            HWButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = VitaeDimensions.current.spacingS, bottom = VitaeDimensions.current.spacingM),
                style = HWButtonStyle.L_PRIMARY,
                text = stringResource(id = R.string.migrate_password_signup_reset_cta),
                onClick = { onTapReset() },
            )

            // Centered with ColumnScope.align while the other children stay at the start, and it
            // dismisses exactly like the close icon.
            ClickableLabel(
                text = stringResource(id = R.string.migrate_password_signup_later_cta),
                label = null,
                baseStyle = LocalTypography.current.link,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = onTapDismiss,
            )
        }
    }
}
