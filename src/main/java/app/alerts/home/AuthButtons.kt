/*
 * Lays out a centred, scrollable column that asks the user to create an account or log in. It
 * shows an image, a title, two icon-prefixed description lines and a row of two equal-width
 * primary buttons. It keeps no state of its own, and both taps go straight to the caller's
 * callbacks. Each gap is taken from VitaeDimensions.current, so the spacing follows whatever
 * dimensions the composition provides.
 */
package app.alerts.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.ui.text.TextWithIcon as showTextWithIcon
import app.vitae.LocalTypography as AppTypography
import app.vitae.VitaeDimensions
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun AuthButtons(
    onTapToCreateAccount: () -> Unit,
    onTapToLogin: () -> Unit,
) {
    // Vertical scrolling keeps every element reachable when the height is too small, instead of
    // clipping the buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = VitaeDimensions.current.spacing2xl)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.img_alert_unlock),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        Spacer(Modifier.size(VitaeDimensions.current.spacingM))
        Text(
            text = stringResource(R.string.alerts_auth_title),
            style = AppTypography.current.title,
        )
        Spacer(Modifier.size(VitaeDimensions.current.spacingM))
        showTextWithIcon(stringResource(R.string.alert_tile_description_2))
        Spacer(Modifier.size(VitaeDimensions.current.spacingS))
        showTextWithIcon(stringResource(R.string.alert_tile_description_3))
        Spacer(Modifier.size(VitaeDimensions.current.spacingL))
        // spacedBy puts an M gap between the buttons, and weight(1f) on each splits the remaining
        // width equally.
        Row(horizontalArrangement = Arrangement.spacedBy(VitaeDimensions.current.spacingM)) {
            // Both buttons share this one style value.
            val size = HWButtonStyle.M_PRIMARY
            HWButton(
                Modifier.weight(1f),
                stringResource(R.string.alerts_auth_cta_create_account),
                onClick = onTapToCreateAccount,
                style = size,
            )
            // remember keyed on onTapToLogin keeps a single wrapper lambda across recompositions
            // and replaces it only when the caller passes a different callback. The create-account
            // button takes its callback directly.
            HWButton(
                Modifier.weight(1f),
                stringResource(R.string.home_auth_button_login),
                onClick = remember(onTapToLogin) { { onTapToLogin() } },
                style = size,
            )
        }
    }
}
