/*
 * Lays out two equal-width wheel pickers in a row, with months on the left and years on the right.
 * Each picker starts at the entry that matches selectedDate. The caller owns both picker states,
 * so other code, such as ButtonSheetContent, can read the final selection from them.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.vitae.LocalDimensions
import picker.WheelPicker as HWPicker
import picker.PickerState
import java.time.LocalDate

// Bottom sheet content: month and year pickers side by side
@Composable
fun ColumnScope.DatePickerSheetContent(
    selectedDate: LocalDate,
    monthItems: List<String>,
    monthPickerState: PickerState,
    yearItems: List<String>,
    yearPickerState: PickerState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalDimensions.current.spacingL),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingL)
    ) {
        // monthValue runs from 1 to 12, so subtracting one gives a zero-based index, which matches
        // if monthItems starts at January.
        HWPicker(
            monthItems,
            monthPickerState,
            Modifier.weight(1f),
            initialIndex = selectedDate.monthValue - 1
        )
        // indexOf returns -1 when the year is missing from yearItems. For example, a date in 2030
        // with a list ending at 2026 gives -1.
        HWPicker(
            yearItems,
            yearPickerState,
            Modifier.weight(1f),
            initialIndex = yearItems.indexOf(selectedDate.year.toString())
        )
    }
}
