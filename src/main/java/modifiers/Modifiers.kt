package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Clickable without the ripple (or any other indication). */
fun Modifier.noRippleClickable(
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = composed {
    clickable(
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

/** Keeps content clear of the system navigation bar at the bottom of the screen. */
fun Modifier.bottomBarPadding(): Modifier = composed {
    windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
}

/** A dialog's container: full width on the theme's background, rounded corners. */
fun Modifier.dialogContainer(): Modifier = composed {
    fillMaxWidth().background(AppColorsLocal.current.secondary, RoundedCornerShape(16.dp))
}
