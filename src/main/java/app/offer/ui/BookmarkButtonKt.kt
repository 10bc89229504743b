/*
 * Draws a round 32dp bookmark toggle whose icon and spoken description both follow isBookmarked,
 * with an optional thin border when highlighted. The caller owns the bookmarked state: a tap only
 * calls onTapBookmark, so the icon changes only once the caller recomposes with a new value.
 */
package app.offer.ui

import com.beldevan.android.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWIconButton
import app.vitae.AppColorsLocal

@Composable
fun renderBookmarkButton(isBookmarked: Boolean, highlighted: Boolean = false, onTapBookmark: () -> Unit) {
    val icon = painterResource(if (isBookmarked) R.drawable.icon_bookmark else R.drawable.icon_unbookmark)
    val iconDescription = if (isBookmarked) R.string.bookmarked else R.string.not_bookmarked
    var rectModifier =
    Modifier.background(color = AppColorsLocal.current.secondary, shape = CircleShape)
    // RoundedCornerShape(50) means 50 percent corners, which on the square 32dp button matches the
    // CircleShape background.
    if (highlighted) {
        rectModifier = rectModifier.border(
            border = BorderStroke(width = 1.dp, color = AppColorsLocal.current.greyLighter),
            shape = RoundedCornerShape(50)
        )
    }
    HWIconButton(
        onClick = onTapBookmark,
        modifier = rectModifier.size(32.dp)
    ) {
        // Tint is left unspecified so the drawable keeps its own colours instead of taking the
        // default content colour.
        Icon(
            painter = icon,
            contentDescription = stringResource(iconDescription),
            modifier = Modifier.size(12.dp),
            tint = Color.Unspecified
        )
    }
}
