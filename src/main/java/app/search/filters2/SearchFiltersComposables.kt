/*
 * Shared composable lambdas for the search filters screen: an icon container for animated content,
 * an empty top-bar slot and a small tinted filter icon.
 */
package app.search.filters2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components2.IconContainer
import app.vitae.AppColorsLocal
import com.beldevan.android.R
import androidx.compose.foundation.layout.BoxScope

object SearchFiltersComposables {

    val animatedVisibility: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        IconContainer()
    }

    /**
     * The body is empty, so this slot renders nothing.
     */
    val topBar: @Composable (BoxScope.() -> Unit) = {}

    /**
     * The filter icon is drawn at 16 dp in the theme's primary color, with the localized filters
     * label as its accessibility description.
     */
    val iconTextButton: @Composable () -> Unit = {
        val iconPainter: Painter = painterResource(R.drawable.app_ic_filter)
        val description = stringResource(R.string.common_filters)
        val tint = AppColorsLocal.current.primary
        val baseModifier = Modifier.size(16.dp)
        Icon(
            painter = iconPainter,
            contentDescription = description,
            modifier = baseModifier,
            tint = tint)
    }
}
