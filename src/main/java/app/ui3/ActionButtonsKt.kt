/*
 * Draws a full-screen message view with an optional top bar holding a close icon, then a centered
 * column with an image, a message text and up to two primary buttons. The close callback drives
 * both the top-bar icon and the try-later button. The delete callback alone decides whether the
 * delete button appears, and passing null for either callback hides what it drives.
 */
package app.ui3

import com.beldevan.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.Text
import app.account.applyFocusable
import app.account.rememberTypefaceState
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.modifier.clickableOnceWithLabel
import app.screen.applyScreenModifier
import topbar.TopBarView
import app.vitae.AppColorsLocal
import app.vitae.AppInsetsLocal
import app.vitae.LocalTypography
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun ActionButtons(imageRes: Int, messageRes: Int, onCloseAction: (() -> Unit)?, onDeleteAction: (() -> Unit)?) {
    Column(
        modifier = Modifier.applyScreenModifier().fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // With no close callback no top bar is drawn, so the content column starts at the very top
        // of the screen.
        if (onCloseAction != null) {
            TopBarView(
                startComposable = {
                    Row(
                        modifier = Modifier.padding(start = AppInsetsLocal.current.spacingL)
                            .clickableOnceWithLabel(onClickLabel = null, onCloseAction),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.vitae_icon_close),
                            contentDescription = null,
                            tint = AppColorsLocal.current.primary
                        )
                    }
                }
            )
        }

        // The content column has spacing3xl side padding and spacing2xl gaps between the image,
        // text and buttons, all centered horizontally.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppInsetsLocal.current.spacing3xl)
                .applyFocusable(rememberTypefaceState()),
            verticalArrangement = Arrangement.spacedBy(AppInsetsLocal.current.spacing2xl),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is fixed at 128 dp tall and has a null content description.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.height(128.dp),
            )

            Text(
                text = stringResource(id = messageRes),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.h
            )

            // Reuses the same close callback as the top-bar icon, so both controls run the same
            // action.
            if (onCloseAction != null) {
                HWButton(
                    label = stringResource(id = R.string.form_try_later),
                    onClick = onCloseAction,
                    style = HWButtonStyle.M_PRIMARY,
                )
            }

            // Shown independently of the close callback, so with both callbacks null the view has
            // only the image and text.
            if (onDeleteAction != null) {
                HWButton(
                    label = stringResource(id = R.string.message_delete_gdpr_ko),
                    onClick = onDeleteAction,
                    style = HWButtonStyle.M_PRIMARY,
                )
            }
        }
    }
}
