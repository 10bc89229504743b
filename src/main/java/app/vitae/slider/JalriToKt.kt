/*
 * Renders a labelled picker row that lets the user choose one ReferentialItem from a list by
 * dragging a stepped slider. The selected item's index becomes the slider's float value, and each
 * slider change is turned back into an index and reported through onSelectedItemChange. The
 * composable keeps no state of its own, so the caller must feed the new item back as selectedItem.
 * The row shows an icon, the title and the converted selection, with a separator underneath.
 */
package app.vitae.slider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.beldevan.android.core.models.referential.ReferentialItem
import divider.HWDivider as Separator
import app.vitae.VitaeColors
import theme.HwTheme as AppTheme

@Composable
fun JalriTo(
    title: String,
    values: List<ReferentialItem>,
    convertor: (ReferentialItem) -> String,
    selectedItem: ReferentialItem?,
    icon: Painter,
    onSelectedItemChange: (ReferentialItem) -> Unit,
) {
    // indexOf gives -1 when selectedItem is null or absent, and coerceIn lifts that to 0, so the
    // thumb then sits at the first stop while the label shows the placeholder. For an empty list
    // the bounds are 0..0 and the value is 0.
    val currentValue = values.indexOf(element = selectedItem).coerceIn(minimumValue = 0, maximumValue = values.size).toFloat()

    Column(
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.large)
            .padding(top = AppTheme.spacing.extraLarge),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.spacing.small),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
            )
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = title,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body,
                    )
                    // With no selection, the label falls back to a string resource and, on the
                    // next line, to the secondary text colour.
                    val text = selectedItem?.let(block = convertor) ?: stringResource(id = 2131755545)
                    val color = if (selectedItem == null) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = AppTheme.spacing.medium),
                        color = color,
                        style = AppTheme.typography.body,
                    )
                }
                // Stops are whole indices: with 5 values, range 0..4 and steps 3 give stops 0, 1,
                // 2, 3 and 4, so a reported 3.0 maps to values[3]. toInt truncates the value.
                // coerceAtMost covers the one-item case, where the range is widened to 0..1 and a
                // value of 1 would otherwise index past lastIndex 0.
                VitaeSlider(
                    value = currentValue,
                    onValueChange = { onSelectedItemChange(values[it.toInt().coerceAtMost(maximumValue = values.lastIndex)]) },
                    colors = VitaeColors.resolveColorScheme(),
                    steps = (values.size - 2).coerceAtLeast(minimumValue = 1),
                    valueRange = 0.0f..(values.size - 1.0f).coerceAtLeast(minimumValue = 1.0f),
                    onValueChangeFinished = {},
                )
            }
        }
        Separator()
    }
}
