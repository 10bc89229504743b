/*
 * Draws the check-mark icon inside an animated visibility block, tinted with the theme's secondary
 * color. It has no content description.
 */
package app.ui.components2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import com.beldevan.android.R

@Composable
internal fun AnimatedVisibilityScope.AnimatedIconContent(size: Float) {
    // The icon is half the given size, so a size of 20 gives a 10 dp icon.
    Icon(
        painter = painterResource(R.drawable.ic_checked),
        contentDescription = null,
        modifier = Modifier.size((size * 0.5f).dp),
        tint = AppColorsLocal.current.secondary,
    )
}
