/*
 * PromptCard draws a fixed-size rounded grey card with body text and optional extra content
 * beneath. The other functions here are variants that pass a string resource and a click action,
 * and two of them add a large number under the text. Every card is width dp by 144dp.
 */
package app.ui.vitae

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R

/** A card of the home's prompt board: [width] dp wide and 144dp high, as its loading placeholders. */
@Composable
fun PromptCard(width: Float, text: String, onClick: (() -> Unit)?, content: @Composable () -> Unit = {}) {
    // clickable comes before padding, so taps land anywhere on the card, padding included.
    // RoundedCornerShape(8) rounds by 8 percent of the size, not 8dp. With a null onClick no
    // clickable is added, so the card ignores taps.
    Box(
        Modifier
            .size(width.dp, 144.dp)
            .background(AppColorsLocal.current.greyLighter, RoundedCornerShape(8))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(VitaeDefaults.defaultLocal.current.spacingL)
    ) {
        // Any extra content is stacked directly under the text, with no spacing added.
        Column {
            Text(text, color = AppColorsLocal.current.text, style = LocalTypography.current.body)
            content()
        }
    }
}

/** The create-alert card. */
@Composable
fun TapTarget(width: Float, onClick: () -> Unit) =
    PromptCard(width, stringResource(R.string.prompt_create_alert), onClick)

/** The profile completion card, with the completed share. */
@Composable
fun showPercentBadge(width: Float, percentage: Int, onClick: () -> Unit) =
    PromptCard(width, stringResource(R.string.prompt_profile_completion), onClick) {
        // The percentage is printed as given, for example 75 becomes "75%", with no clamping.
        Text("$percentage%", color = AppColorsLocal.current.text, style = LocalTypography.current.title)
    }

/** The card of the CV's views, with their count. */
@Composable
fun showCountLabel(width: Float, count: Int, onClick: () -> Unit) =
    PromptCard(width, stringResource(R.string.prompt_resume_views), onClick) {
        // The count is printed as a plain number with no formatting.
        Text("$count", color = AppColorsLocal.current.text, style = LocalTypography.current.title)
    }
