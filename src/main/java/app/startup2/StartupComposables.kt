/*
 * Holds composable content shared by the startup screens, here the text block used for loading
 * messages.
 */
package app.startup2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography

object StartupComposables {

    // Crossfade content: shows the loading message, nothing when there is none
    val messageTextLambda: @Composable (Int?) -> Unit = { messageId ->
        if (messageId != null) {
            // The text fills the full width and is centred, so messages of any length stay centred
            // under the progress bar. Its colour and style come from the app's composition locals.
            Text(
                text = stringResource(messageId),
                modifier = Modifier
                    .fillMaxWidth(1.0f),
                color = AppColorsLocal.current.secondary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body
            )
        }
    }

}
