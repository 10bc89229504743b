/*
 * Draws a full-screen, centred error view and records an API_UNAVAILABLE screen view for tracking.
 * The layout stacks an image, a title, a description and a retry button in one column. Its spacing
 * comes from the VitaeDefaults theme values. The only action is the retry button, which uses the
 * root NavController passed in by the caller.
 */
package app.ui.apiunavailable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation.HomeNavGraph
import app.tracking2.Tracking
import app.modifiers.screenContainer
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import app.buttons.HWButton
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

object ApiUnavailableScreen {

    @Composable
    fun ApiUnavailableContent(rootNavController: NavController) {
        Tracking.instance.logScreenViewComposable(TrackingScreen.API_UNAVAILABLE)

        // Horizontal padding and every gap below read VitaeDefaults.defaultLocal, so changing the
        // theme changes this layout.
        Column(
            modifier = Modifier.screenContainer().fillMaxSize()
                .padding(horizontal = VitaeDefaults.defaultLocal.current.spacing3xl),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painterResource(R.drawable.ic_error_404_bones),
                modifier = Modifier.size(128.dp),
                contentDescription = null
            )
            // The gaps run large, medium, large: 2xl before the title, M between title and
            // description, and 2xl before the button.
            Spacer(modifier = Modifier.height(VitaeDefaults.defaultLocal.current.spacing2xl))
            Text(
                stringResource(R.string.api_unavailable_error_title),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.title
            )
            Spacer(modifier = Modifier.height(VitaeDefaults.defaultLocal.current.spacingM))
            Text(
                stringResource(R.string.api_unavailable_error_description),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body
            )
            Spacer(modifier = Modifier.height(VitaeDefaults.defaultLocal.current.spacing2xl))

            HWButton(
                text = stringResource(R.string.action_retry),
                style = HWButtonStyle.M_PRIMARY,
                onClick = { HomeNavGraph.navigateToOnBoarding(rootNavController) }
            )
        }
    }
}
