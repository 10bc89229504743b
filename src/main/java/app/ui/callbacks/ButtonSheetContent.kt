/*
 * Shows the actions under a month/year picker. A full-width primary button builds a date from the
 * two picker states and passes it to onDateSelected. A centered discard label calls onDismiss.
 * Both use the same full-width modifier.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.analytics.ui.ClickableLabel
import app.vitae.LocalTypography
import app.buttons.HWButton
import picker.PickerState
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import java.time.LocalDate

// Bottom sheet actions: confirm button and discard label
@Composable
fun ColumnScope.ButtonSheetContent(
    onDateSelected: (LocalDate) -> Unit,
    yearPickerState: PickerState,
    monthPickerState: PickerState,
    onDismiss: () -> Unit
) {
    val formattedString = stringResource(R.string.common_ok)
    val hWButtonStyle = HWButtonStyle.L_PRIMARY
    val modifier = Modifier.fillMaxWidth()
    // The picked date is always the first of the month. The year is parsed from the year picker's
    // text, so non-numeric text throws NumberFormatException. Month comes from selectedIndex plus
    // one, so index 0 is January.
    HWButton(
        modifier,
        formattedString, onClick = {
            onDateSelected(
                LocalDate.of(
                    yearPickerState.text.toInt(),
                    monthPickerState.selectedIndex + 1,
                    1
                )
            )
        }, style = hWButtonStyle
    )
    // Discard only calls onDismiss and passes no date back.
    ClickableLabel(
        stringResource(R.string.common_discard),
        null,
        LocalTypography.current.label,
        modifier,
        TextAlign.Center,
        onDismiss
    )
}
