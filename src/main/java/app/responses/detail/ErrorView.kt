/*
 * Draws a full-screen error state for the response detail flow and hands both user choices back to
 * the caller through two callbacks. A top bar with a back arrow sits above a scrollable, centred
 * block made of a warning image, a title, a subtitle and a retry button. The view keeps no state
 * of its own. Every text comes from string resources, and every spacing, text style and tint comes
 * from the app's composition locals, so its look follows whatever the surrounding composition
 * supplies.
 */
package app.responses.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.modifiers.screenInsets
import app.modifier.clickableOnceWithLabel as tapClickable
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.buttons.HWButton
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import topbar.TopBarView

object ErrorView {

    /**
     * Stateless entry point. onTapBack fires only from the arrow in the top bar and onRefresh only
     * from the retry button, and neither is called during composition itself.
     */
    @Composable
    fun show(
        onRefresh: () -> Unit,
        onTapBack: () -> Unit
    ) {
        // The outer column stacks the top bar above the body from the top edge. screenInsets comes
        // first in the modifier chain, so it is applied outside fillMaxSize.
        Column(
            modifier = Modifier.screenInsets().fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Padding comes before the tap modifier in the chain, so the spacingM start gap lies
            // outside the area that triggers onTapBack.
            TopBarView(navigationIcon = {
                Row(
                    modifier = Modifier
                        .padding(start = LocalDimensions.current.spacingM)
                        .tapClickable(null) { onTapBack() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The arrow is tinted with the theme's primary colour and has no content
                    // description.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_left),
                        contentDescription = null,
                        tint = AppColorsLocal.current.primary
                    )
                }
            })
            // The body takes the remaining size, indents by the horizontal padding and scrolls
            // vertically, so on short screens the image, texts and button can still be reached
            // instead of being cut off.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = LocalDimensions.current.horizontalPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed 128 dp illustration with no content description.
                Image(
                    painter = painterResource(id = R.drawable.ic_warning_information),
                    contentDescription = null,
                    modifier = Modifier.size(128.dp),
                )
                // Large gaps separate the image from the title and the subtitle from the button,
                // while only a small gap sits between the title and the subtitle, which keeps the
                // two texts visually grouped.
                Spacer(modifier = Modifier.height(LocalDimensions.current.spacingLarge))
                Text(
                    text = stringResource(id = R.string.viewAderror_title),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.title
                )
                Spacer(modifier = Modifier.height(LocalDimensions.current.spacingSmall))
                Text(
                    text = stringResource(id = R.string.viewAderror_subtitle),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.body
                )
                Spacer(modifier = Modifier.height(LocalDimensions.current.spacingLarge))
                val retryButtonTitle = stringResource(id = R.string.viewAderror_button_primary_title)
                // The retry button uses HWButtonStyle.M_PRIMARY. Tapping it only calls onRefresh,
                // so any reloading is left entirely to the caller.
                HWButton(
                    text = retryButtonTitle,
                    onClick = { onRefresh() },
                    style = HWButtonStyle.M_PRIMARY
                )
            }
        }
    }
}
