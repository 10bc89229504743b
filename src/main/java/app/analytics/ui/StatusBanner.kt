/*
 * Lays out a form field as a vertical stack: an optional title, the caller's content, and an
 * optional error line with an alert icon. Error and enabled flags drive the title's colour,
 * typography and dimming. They also decide whether the error line appears. Items are spaced by the
 * theme's small spacing and aligned to the start.
 */
package app.analytics.ui

import com.beldevan.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.alpha
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

@Composable
fun HWTitledField(
    text: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    secondaryText: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // The modifier is applied to the title only, not to the whole column.
    Column(
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS),
        horizontalAlignment = Alignment.Start) {
        // Null or blank titles are skipped; isError swaps colour and typography, and disabled
        // fields pass the title modifier through alpha(0.5f).
        if (!text.isNullOrBlank()) Text(text = text,
            modifier = if (enabled) modifier else modifier.alpha(0.5f),
            color = if (isError) AppColorsLocal.current.error else AppColorsLocal.current.text,
            style = if (isError) LocalTypography.current.errorLabel else LocalTypography.current.label
        )
        // Content runs in the Column's ColumnScope, so it gets the same spacing and start
        // alignment as the title.
        content()
        // The error row needs all three conditions. A disabled field never shows it, even when
        // isError is true. A blank but non-null secondaryText still shows the icon.
        if (enabled && isError && secondaryText != null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null, so accessibility services skip the icon and only the
                // text is announced.
                Image(painter = painterResource(id = R.drawable.ic_alert), contentDescription = null, modifier = Modifier.size(16.dp))
                // The message is cut to one line and ends with an ellipsis if it is too long.
                Text(
                    text = secondaryText, overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = LocalTypography.current.errorLabel
                )
            }
        }
    }
}
