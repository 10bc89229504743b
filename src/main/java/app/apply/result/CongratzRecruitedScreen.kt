/*
 * Shows the congratulations screen for a recruited applicant: a close icon, an image, a title and
 * two buttons, with a confetti burst drawn on top. It logs a screen view and does all navigation
 * through rootNavController. The close icon and the primary button each pop one entry. The outline
 * button pops back to the main destination and leaves an ApplyTunnelResult in that entry's saved
 * state.
 */
package app.apply.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.buttons.HWButton
import app.buttons.HWIconButton
import topbar.TopBarView
import app.tracking2.Tracking
import app.vitae.LocalTypography
import app.vitae.LocalDimensions as LocalVitaeDefaults
import app.modifiers.screenContainer
import app.modifiers.screenContentPadding
import androidx.navigation.NavController
import app.apply.screen.ApplyTunnelResult
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.compose.ui.layout.ContentScale
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.emitter.Emitter
import java.util.concurrent.TimeUnit

@Composable
fun CongratzRecruitedScreen(
    rootNavController: NavController,
    entrypoint: Int,
) {
    Tracking.instance.logScreenViewComposable(TrackingScreen.CONGRATZ_RECRUITED)
    // Box stacks its children, and KonfettiView is declared after the content column, so the
    // confetti draws over it. The single Party emits for 100 ms, capped at 100 particles in that
    // window. It starts from Position.Relative(0.5, 0.3), which is centred horizontally and 30%
    // down the screen.
    Box {
        Column(
            modifier = Modifier
                .screenContainer()
                .screenContentPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The bar has no title. Its only action, the close icon, pops just this screen off the
            // root back stack.
            TopBarView(
                modifier = Modifier.padding(bottom = LocalVitaeDefaults.current.spacingM),
                title = null,
                navigationIcon = {
                    HWIconButton(
                        onClick = { rootNavController.popBackStack() },
                        modifier = Modifier.padding(
                            top = LocalVitaeDefaults.current.spacingXs,
                            end = LocalVitaeDefaults.current.spacingS
                        ),
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_close),
                                contentDescription = null
                            )
                        },
                    )
                },
                isScrolled = false
            )
            // weight(1f) gives this column all the height left in the outer Column, which pushes
            // the button column below it to the bottom edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = LocalVitaeDefaults.current.spacingXs),
                verticalArrangement = Arrangement.spacedBy(LocalVitaeDefaults.current.spacingXs)
            ) {
                // FillWidth scales the drawable to the full width and keeps its aspect ratio, so
                // the image's height follows the screen width.
                Image(
                    painter = painterResource(R.drawable.hiring_connect_congratz_recruited),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = LocalVitaeDefaults.current.spacingXs),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    text = stringResource(R.string.applications_congratz_recruited_title),
                    textAlign = TextAlign.Left,
                    style = LocalTypography.current.titleStyle
                )
            }
            // In the outline button, popBackStack(MainView, false) keeps MainView on the stack, so
            // it becomes currentBackStackEntry. The result is then stored there under the key
            // ApplyTunnelResult::class.toString(), and the reader must use the same key. If
            // MainView is not on the stack, nothing is popped and the result is set on this
            // screen's own entry.
            Column(
                modifier = Modifier
                    .padding(horizontal = LocalVitaeDefaults.current.spacingXs)
                    .padding(bottom = LocalVitaeDefaults.current.spacingXs),
                verticalArrangement = Arrangement.spacedBy(LocalVitaeDefaults.current.spacingXs)
            ) {
                // Goes back to the main screen and has it open the applications, as the apply
                // tunnel's close does.
                HWButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.applications_congratz_recruited_goto),
                    onClick = {
                        rootNavController.popBackStack(Destinations.Main.MainView, false)
                        rootNavController.currentBackStackEntry?.savedStateHandle
                            ?.set(ApplyTunnelResult::class.toString(), ApplyTunnelResult(navigateToMyResponses = true))
                    },
                    style = HWButtonStyle.L_OUTLINE
                )
                // This button behaves the same as the top-bar close icon: it pops only this
                // screen.
                HWButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.applications_congratz_recruited_close),
                    onClick = { rootNavController.popBackStack() },
                    style = HWButtonStyle.L_PRIMARY
                )
            }
        }
        // Confetti burst drawn over the whole screen
        KonfettiView(
            modifier = Modifier.fillMaxSize(),
            parties = listOf(
                Party(
                    colors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
                    emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
                    position = Position.Relative(0.5, 0.3)
                )
            )
        )
    }
}
