/*
 * Draws contextual-menu entries with Compose: one function renders a single item as a row, and the
 * other stacks a list of them in a padded lazy column. Colours, spacing and text styles come from
 * the composition locals read at the top of each function, so both must run inside a theme that
 * provides them. An item's enabled flag decides both its tint and whether the row takes clicks.
 * Its loading flag swaps the icon for a spinner.
 */
package app.contextmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import loading.HWCircularProgressIndicator as LoadingIndicator
import app.modifier.clickableOnceWithLabel
import app.modifier.withSystemBarPadding as decorate
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth

/**
 * Shares its name with the data class, and a call with one argument resolves here because the
 * class constructor needs five.
 */
@Composable
fun ContextualMenuItem(item: ContextualMenuItem) {

    val colors = AppColorsLocal.current
    val defaultDimensions = VitaeDefaults.defaultLocal.current
    val typography = LocalTypography.current

    val spacing = Arrangement.spacedBy(defaultDimensions.spacingL)
    // Disabled items get greyLight for both icon and label; the spinner below ignores this and
    // always uses primary.
    val color = if (item.isEnabled) colors.primary else colors.greyLight

    // An item that is enabled and loading still accepts clicks, because only isEnabled controls
    // the click modifier.
    Row(
        horizontalArrangement = spacing,
        verticalAlignment = Alignment.CenterVertically,
        // Only enabled items react to clicks
        modifier = if (item.isEnabled) Modifier.clickableOnceWithLabel(onClick = { item.onItemClicked() }) else Modifier
    ) {
        // The 16dp spinner takes the same slot as the 16dp icon, so the label does not shift when
        // loading toggles.
        if (item.isLoading) {
            LoadingIndicator(
                color = colors.primary,
                modifier = Modifier.size(16.dp),
                strokeWidth = HWCircularProgressIndicatorStrokeWidth.THIN
            )
        } else {
            // A null contentDescription leaves the label text as the only thing accessibility
            // services announce for the row.
            Icon(painter = item.icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = color
            )
        }

        Text(text = item.label,
            color = color,
            style = typography.labelStyle,
        )
    }
}

@Composable
fun ContextualMenuItems(items: List<ContextualMenuItem>) {

    val defaultDimensions = VitaeDefaults.defaultLocal.current
    val spacing = Arrangement.spacedBy(defaultDimensions.spacing3xl)

    // Padding is applied before decorate and fillMaxWidth in this chain; reordering the modifiers
    // changes what the padding and width apply to.
    LazyColumn(verticalArrangement = spacing,
            modifier = Modifier
                    .padding(vertical = defaultDimensions.spacing3xl)
                    .padding(horizontal = defaultDimensions.spacing2xl)
                    .decorate()
                    .fillMaxWidth()
    ) {
        // Each item is added without a key, so LazyColumn tracks entries by position; an empty
        // list leaves only the padded, empty column.
        items.forEach { menuItem ->
            item {
                ContextualMenuItem(menuItem)
            }
        }
    }
}
