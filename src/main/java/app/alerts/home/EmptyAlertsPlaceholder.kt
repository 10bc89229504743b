/*
 * Shows the alerts screen when no alert exists. It logs a screen view, then stacks an image, a
 * title, two icon lines and a button in a padded column that can scroll. Tapping the button calls
 * onTapNewAlert.
 */
package app.alerts.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.tracking2.Tracking
import app.ui.text.TextWithIcon as showTextWithIcon
import app.buttons.HWButton

@Composable
fun showEmptyAlerts(onTapNewAlert: () -> Unit) {
    // The screen view is logged from inside composition, before the layout is built.
    Tracking.logScreenViewComposable(TrackingScreen.ALERTS_EMPTY_PLACEHOLDER)
    // Horizontal padding comes from the theme's spacingXl, and the scroll state lets the content
    // scroll when it is taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalDimensions.current.spacingXl)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {

        // The image is decorative: a null contentDescription means accessibility services skip it,
        // and its height is fixed at 96 dp.
        Image(
            painter = painterResource(2131165425),
            contentDescription = null,
            modifier = Modifier.height(96.dp)
        )

        // Theme spacing separates the blocks: spacingM goes before the title and before the first
        // icon line, spacingXxs goes between the two lines, and spacingXxl goes before the button.
        Spacer(Modifier.height(LocalDimensions.current.spacingM))
        Text(
            text = stringResource(R.string.alerts_empty_placeholder),
            style = LocalTypography.current.titleMedium
        )

        Spacer(Modifier.height(LocalDimensions.current.spacingM))
        showTextWithIcon(stringResource(2131755043))

        Spacer(Modifier.height(LocalDimensions.current.spacingXxs))
        showTextWithIcon(stringResource(2131755044))

        Spacer(Modifier.height(LocalDimensions.current.spacingXxl))
        // Clicking the button calls onTapNewAlert, and the button uses the M_ALERT style with a
        // leading icon.
        HWButton(
            text = stringResource(R.string.alerts_empty_cta),
            leadingIcon = painterResource(2131165293),
            onClick = { onTapNewAlert() },
            style = HWButtonStyle.M_ALERT
        )
    }
}
