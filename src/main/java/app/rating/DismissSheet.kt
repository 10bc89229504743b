/*
 * Shows the app rating dialog as a CloseButton sheet with a header icon, a title, the shared
 * SheetText body and one full-width primary button. Both the button and the close action lead to
 * the same onClose callback, so the caller cannot tell them apart.
 */
package app.rating

import com.beldevan.android.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import app.buttons.HWButton
import app.dialog.CloseButton
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun DismissSheet(onClose: () -> Unit) {
    CloseButton(
        icon = painterResource(id = R.drawable.ic_sheet_header),
        iconSize = 28f,
        title = stringResource(id = R.string.app_rating_dialog_title),
        contentDescription = null,
        onClose = onClose,
        content = SheetText,
        ctaButton = {
            HWButton(
                modifier = Modifier.fillMaxWidth(),
                buttonStyle = HWButtonStyle.L_PRIMARY,
                title = stringResource(id = R.string.app_rating_dialog_action),
                onClickAction = { onClose() },
            )
        },
    )
}
