/*
 * Draws the startup loading screen: a full-screen background image, a centred logo, and near the
 * bottom a progress bar with a loading message beneath it. The caller supplies the message and the
 * progress value. The message text comes from the shared lambda in StartupComposables and
 * crossfades whenever its id changes.
 */
package app.startup2

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import com.beldevan.android.vm.startup.SplashLoadingProgressionMessage
import androidx.compose.material3.LinearProgressIndicator
import app.vitae.LocalDimensions as LocalVitaeDimensions

@Composable
fun SplashLoadingProgression(
    message: SplashLoadingProgressionMessage,
    progress: Float
) {
    // background picked once and kept across recreation
    val backgroundId = rememberSaveable { randomSplashBackground() }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Box children are drawn in order, so the cropped background lies beneath the logo and the
        // bottom block.
        Image(
            painter = painterResource(backgroundId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        Image(painter = painterResource(R.drawable.vitae_logo), contentDescription = null, modifier = Modifier.size(200.dp))

        // Both children align to the bottom centre inside a band inset 70 dp from top and bottom.
        // The bar's bottom padding of spacingL lifts it, so the message drawn at the same bottom
        // edge sits under it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 70.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Progress goes straight to the bar, which reads it as a fraction from 0 to 1.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .padding(bottom = LocalVitaeDimensions.current.spacingL)
                    .width(250.dp)
            )

            Box(contentAlignment = Alignment.Center) {
                // Keyed on the message id, so a new id fades the old text out and the new one in
                // over 600 ms. A null id fades to nothing.
                Crossfade(
                    targetState = message.messageId,
                    animationSpec = tween(durationMillis = 600),
                    label = "LoadingMessageCrossfade",
                    content = StartupComposables.messageTextLambda
                )
            }
        }
    }
}
