/*
 * Draws what a swiped row uncovers: a rounded strip in the error colour that holds a label and an
 * icon at the trailing end, or, while isDismissing is true, the same strip with a centred progress
 * indicator. The label's scale follows the dismiss state's settled value, and both scale and
 * colour change through animated state.
 */
package app.notifications2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import loading.HWCircularProgressIndicator
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeBackground(
    scope: RowScope,
    dismissState: DismissState,
    isDismissing: MutableState<Boolean>,
) {
    val colors = AppColorsLocal.current

    // animateColorAsState starts at its first target, so with the fixed colors.error target it
    // only animates when the theme colour changes, over 300 ms after a 10 ms delay.
    val bgColor by animateColorAsState(
        targetValue = colors.error,
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = 10,
            easing = LinearOutSlowInEasing
        ),
        label = "colorSwipeToDismiss"
    )

    // currentValue changes only after a swipe settles, so the label stays at 0.8 while the row
    // rests and moves to 1.1 once it has settled as dismissed in either direction.
    val targetScale = if (dismissState.currentValue == DismissValue.Default) {
        0.8f
    } else {
        1.1f
    }

    // Uses the default spring, so the change between 0.8 and 1.1 is animated rather than snapped.
    val textScale by animateFloatAsState(
        targetValue = targetScale,
        label = "textScaleSwipeToDismiss"
    )

    // The flag switches the whole content: false shows the label and icon, true replaces them with
    // a progress indicator inside a Box.
    if (!isDismissing.value) {

        // Arrangement.End packs text, spacer and icon against the trailing edge, the side an
        // end-to-start swipe uncovers.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(3.dp))
                .background(bgColor)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment     = Alignment.CenterVertically
        ) {
            val text  = stringResource(2131756125)
            val style = LocalTypography.current.label
            val fg    = colors.surface

            Text(
                text     = text,
                modifier = Modifier.scale(textScale),
                color    = fg,
                style    = style
            )

            Spacer(
                modifier = Modifier.width(LocalDimensions.current.spacing2xl)
            )

            val iconPainter = painterResource(2131165321)
            val iconTint    = colors.surface

            // The icon keeps a fixed scale of 1.1, equal to the label's dismissed size, so only
            // the label reacts to the swipe state.
            Icon(
                painter            = iconPainter,
                contentDescription = null,
                modifier           = Modifier.scale(1.1f),
                tint               = iconTint
            )
        }

    } else {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(3.dp))
                .background(bgColor)
                .padding(horizontal = 20.dp)
        ) {
            val progressColor = colors.surface
            val strokeWidth   = HWCircularProgressIndicatorStrokeWidth.MEDIUM
            // Padding comes before size, so the measured box is 30 dp plus spacingXl wide and is
            // centred as a whole, which shifts the visible spinner toward the start by half of
            // spacingXl.
            val layoutModifier = Modifier
                .padding(end = LocalDimensions.current.spacingXl)
                .size(30.dp)
                .align(Alignment.Center)

            HWCircularProgressIndicator(
                progressColor,
                layoutModifier,
                strokeWidth
            )
        }
    }
}
