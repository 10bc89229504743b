/*
 * Draws a full-width clickable field with a title and a calendar icon, styled from AppUiHelper's
 * current colors and typography. The click handler is a remembered CloseAndNotifyAction built from
 * the enabled flag, the callback and the expanded-state flag. An error makes the border thicker
 * and turns the border and icon the error color. A disabled field is drawn at half opacity. The
 * value only sets the text color; the title is always the text shown.
 */
package app.ui.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUiHelper
import app.modifier.clickableOnce
import com.beldevan.android.R
import java.time.LocalDate

// Clickable field showing a text value and a calendar icon
@Composable
fun ColumnScope.TitledFieldContent(
    isEnabled: Boolean,
    onValueChange: () -> Unit,
    hasError: Boolean,
    onExpandedChange: MutableState<Boolean>,
    value: LocalDate?,
    title: String
) {
    // Keyed on isEnabled and onValueChange only. onExpandedChange is captured at the first
    // composition, so passing a different MutableState later does not rebuild the action.
    val onClick = remember(isEnabled, onValueChange) {
        CloseAndNotifyAction(isEnabled, onValueChange, onExpandedChange)
    }
    // Order matters here. Click handling and background come before border and alpha, and the Row
    // adds padding after all of them. This keeps the whole padded area clickable and puts the
    // padding inside the border.
    val modifier = Modifier
        .fillMaxWidth()
        .clickableOnce(onClick = onClick)
        .background(
            color = AppUiHelper.currentColors.fieldBackground,
            shape = RoundedCornerShape(AppUiHelper.currentTypography.cornerRadius)
        )
        .border(
            width = if (hasError) 2.dp else 1.dp,
            color = if (hasError) AppUiHelper.currentColors.error else AppUiHelper.currentColors.border,
            shape = RoundedCornerShape(AppUiHelper.currentTypography.cornerRadius)
        )
        .let { if (!isEnabled) it.alpha(0.5f) else it }
    Row(
        modifier = modifier.padding(AppUiHelper.currentTypography.spacing),
        horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentTypography.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null value shows the title in the placeholder color; any date switches it to the
        // primary text color.
        val textColor =
            if (value == null) AppUiHelper.currentColors.placeholder else AppUiHelper.currentColors.textPrimary

        // weight(1f) gives the title the leftover width, which keeps the icon at the end of the
        // row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = textColor,
            style = AppUiHelper.currentShapes.body
        )


        Icon(
            painter = painterResource(id = R.drawable.icon_calendar),
            contentDescription = stringResource(R.string.common_calendar),
            tint = if (hasError) AppUiHelper.currentColors.error else AppUiHelper.currentColors.icon
        )
    }
}
