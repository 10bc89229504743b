/*
 * Renders a scrollable onboarding consent screen: a cropped header image, a title, three body
 * paragraphs, a clickable text label and two full-width buttons, stacked top to bottom. It holds
 * no state of its own. Each of the three callbacks is handed to one control, so the caller decides
 * what every tap does. Spacing comes from LocalDimensions and text styles from LocalTypography,
 * both read from the composition, so the values follow whatever the enclosing theme provides.
 */
package app.onboarding3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.buttons.HWButton
import com.beldevan.android.vitae.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.analytics.ui.ClickableLabel
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

@Composable
fun ActionButtons(
    onTapSkip: () -> Unit,
    onTapAccept: () -> Unit,
    onTapPersonalize: () -> Unit
) {
    // The scroll state comes from rememberScrollState, so the position survives recomposition but
    // belongs only to this composable. Content taller than the screen, as with large font scales,
    // stays reachable. The bottom padding uses spacingXl rather than spacingL, leaving more room
    // below the last button.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(
                start = LocalDimensions.current.spacingL,
                top = LocalDimensions.current.spacingL,
                end = LocalDimensions.current.spacingL,
                bottom = LocalDimensions.current.spacingXl
            )
    ) {
        // The box is fixed at 64dp high and fills the width. Crop scales the drawable to cover
        // that box while keeping its aspect ratio and trims what overflows, and the clip then
        // rounds the corners. A null contentDescription marks the image as decorative, so
        // accessibility services skip it.
        Image(
            painter = painterResource(R.drawable._6),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(8.dp))
        )
        Spacer(Modifier.height(LocalDimensions.current.spacingL))
        // Centering applies only to children narrower than this column. Each Text and button fills
        // the full width, so only narrower content such as the label is moved to the middle.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(id = R.string.language_prompt),
                style = LocalTypography.current.title,
                modifier = Modifier.wrapContentHeight().fillMaxWidth(1f)
            )
            // The wider spacingXl gap sets the title apart from the body paragraphs, which use the
            // smaller spacingM between them.
            Spacer(Modifier.height(LocalDimensions.current.spacingXl))
            Text(
                stringResource(id = R.string.germs_native),
                style = LocalTypography.current.body,
                modifier = Modifier.wrapContentHeight().fillMaxWidth(1f)
            )
            // Modifier.size sets both width and height, but inside a Column only the height adds
            // vertical space.
            Spacer(Modifier.size(LocalDimensions.current.spacingM))
            Text(
                stringResource(id = R.string.netOpReq),
                style = LocalTypography.current.body,
                modifier = Modifier.wrapContentHeight().fillMaxWidth(1f)
            )
            Spacer(Modifier.size(LocalDimensions.current.spacingM))
            Text(
                stringResource(id = R.string.netOpRel),
                style = LocalTypography.current.body,
                modifier = Modifier.wrapContentHeight().fillMaxWidth(1f)
            )

            Spacer(Modifier.size(LocalDimensions.current.spacingL))
            ClickableLabel(
                stringResource(id = R.string.policy),
                null,
                LocalTypography.current.link,
                Modifier.wrapContentHeight(),
                onClick = onTapSkip
            )
            Spacer(Modifier.size(LocalDimensions.current.spacingL))
            // The outlined personalize button sits above the primary agree button, so the primary
            // action ends the screen.
            HWButton(
                text = stringResource(id = R.string.personalize_label),
                style = HWButtonStyle.L_OUTLINE,
                modifier = Modifier.fillMaxWidth(1f),
                onClick = onTapPersonalize
            )
            Spacer(Modifier.size(LocalDimensions.current.spacingXl))
            HWButton(
                text = stringResource(id = R.string.agree),
                style = HWButtonStyle.L_PRIMARY,
                modifier = Modifier.fillMaxWidth(1f),
                onClick = onTapAccept
            )
        }
    }
}
