/*
 * Builds a warning bottom sheet that offers a reset. A full-width primary button calls onTapReset,
 * and a centered label below it calls onTapDismiss. The sheet itself gets the same onTapDismiss,
 * so dismissing the sheet and tapping the label reach one handler.
 */
package app.rating

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ui.ClickableLabel
import app.bottomsheet.HWBottomSheetContent
import app.buttons.HWButton
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun ResetBottomSheet(
    onTapReset: () -> Unit,
    onTapDismiss: () -> Unit,
){
    // The header is a warning icon with 28 dp of top padding above the button and label.
    HWBottomSheetContent(
        iconPainter = painterResource(R.drawable.circle_warning_vector),
        contentTopPadding = 28.dp,
        null,
        onTapDismiss = onTapDismiss,
        null,
        {},
    ) {
        // The button wraps onTapReset in a new lambda instead of passing it through directly.
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.home_external_apps_alert_dialog_empty_apps_list_reset_title),
            onTap = { onTapReset() },
            style = HWButtonStyle.L_PRIMARY,
        )

        ClickableLabel(
            text = stringResource(R.string.offer_search_string_no_close),
            style = LocalTypography.current.labelStyle,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onTap = onTapDismiss,
        )
    }
}
