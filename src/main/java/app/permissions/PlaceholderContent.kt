/*
 * Draws a centred, scrollable static message made of an image, a title and a body text, with no
 * callbacks or state of its own. KoinFactoryLambda kind 0 calls Content to fill a composable slot.
 */
package app.permissions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.vitae.LocalTypography as LocalVitaeTypography

object PlaceholderContent {
    @Composable
    fun Content(composer: Composer?, changed: Int) {
        // fillMaxSize with Center arrangement keeps the content in the middle of the screen, and
        // verticalScroll takes over when it does not fit.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = LocalVitaeDimensions.current.spacingM).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.size(96.dp),
                painter = painterResource(id = 2131165409),
                contentDescription = null
            )
            // Large spacing separates the image from the text, while small spacing keeps the title
            // and body grouped. All sizes come from the dimension locals.
            Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingL))
            Text(text = stringResource(id = 2131755655), style = LocalVitaeTypography.current.title)
            Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingS))
            Text(text = stringResource(id = 2131755654), style = LocalVitaeTypography.current.body)
        }
    }
}
