/*
 * Shows the confirmation screen after an account deletion request, and isPending switches the
 * title and the mail notice between two texts. The layout stacks a top bar, a scrolling content
 * column and a bottom button area. Scrolling the content feeds a flag that the top bar receives.
 * Every way out of the screen calls navigateToWelcomeScreen: the logo button, the bottom button
 * and the system back gesture.
 */
package app.deleteaccount

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.buttons.HWIconButton
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.ui5.TopBarBuilders
import app.tracking2.Tracking
import app.ui.util.AppUiHelper

@Composable
fun DeleteAccountScreen(
    isPending: Boolean,
    navigateToWelcomeScreen: () -> Unit
) {
    // One scroll state is shared: the content column scrolls with it, and the top bar receives the
    // isScrolled flag derived from it.
    val scrollState = rememberScrollState()
    // Whether the content has been scrolled away from the top
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // Logs the ACCOUNT_DELETED screen view whether or not the deletion is pending.
    Tracking.logScreenViewComposable(TrackingScreen.ACCOUNT_DELETED)
    Column(
        modifier = Modifier
            .background(color = AppUiHelper.currentColors.background)
            .statusBarsPadding()
            .fillMaxSize()
    ) {
        // The top bar gets its modifier, the arrow image, a slot holding the logo button, null for
        // the next slot, and isScrolled last.
        TopBarBuilders.TopBarLayout(
            Modifier
                .padding(start = AppUiHelper.currentDimensions.spacingL, end = AppUiHelper.currentDimensions.spacingS),
            TopBarLambdas.iconLambda,
            {
                // Tapping the logo leaves the screen the same way the bottom button and system
                // back do.
                HWIconButton(
                    onClick = { navigateToWelcomeScreen() },
                    content = TopBarLambdas.titleLambda
                )
            },
            null,
            isScrolled
        )
        // This column has no weight, so it takes its content height, at most the space left under
        // the top bar. Centering here places the image in the middle, while the full-width texts
        // still align to the start.
        Column(
            modifier = Modifier
                .padding(horizontal = AppUiHelper.currentDimensions.spacingL)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When not pending, the title text is shown; when pending, the pending label is shown
            // instead.
            Text(
                text = if (!isPending) {
                    stringResource(id = R.string.MES006_TITLE_SUPPRESSION_ACCOUNT)
                } else {
                    stringResource(id = R.string.MES006_LABEL_SUPPRESSION_ACCOUNT_ATT)
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = AppUiHelper.currentTypography.title
            )

            Spacer(modifier = Modifier.height(AppUiHelper.currentDimensions.spacingL))

            Image(
                painter = painterResource(id = R.drawable.svgcay_validate),
                modifier = Modifier
                    .height(140.dp),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(AppUiHelper.currentDimensions.spacingXl))

            // Both info strings go into one Text, joined by a space with the second part in bold,
            // so they wrap as a single paragraph.
            Text(
                text = buildAnnotatedString {
                    append(stringResource(id = R.string.MES006_LABEL_SUPPRESSION_ACCOUNT_INFO_1))
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(id = R.string.MES006_LABEL_SUPPRESSION_ACCOUNT_INFO_2))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = AppUiHelper.currentTypography.body
            )

            Spacer(modifier = Modifier.size(AppUiHelper.currentDimensions.spacingXs))

            // Without fillMaxWidth, this line is centered as a block by the parent column while it
            // is narrower than the screen.
            Text(
                text = if (!isPending) {
                    stringResource(id = R.string.MES006_LABEL_SUPPRESSION_ACCOUNT_MAIL_1)
                } else {
                    stringResource(id = R.string.MES006_LABEL_SUPPRESSION_ACCOUNT_MAIL_2)
                },
                textAlign = TextAlign.Start,
                style = AppUiHelper.currentTypography.caption
            )
        }

        // fillMaxSize takes the height that is left in the outer column, and Arrangement.Bottom
        // pins the button to its bottom. navigationBarsPadding keeps the button above the
        // navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppUiHelper.currentDimensions.spacingL)
                .padding(top = AppUiHelper.currentDimensions.spacingL)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Bottom
        ) {
            HWButton(
                onClick = navigateToWelcomeScreen,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.MES006_BUTTON_SUPPRESSION_ACCOUNT),
                style = HWButtonStyle.L_PRIMARY
            )
        }
    }
    // Intercepts system back so it also leads to the welcome screen instead of the default back
    // navigation.
    BackHandler { navigateToWelcomeScreen() }
}
