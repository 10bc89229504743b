/*
 * Passes a title, a start date, optional bounds and three remembered callbacks to a date dialog.
 * Each callback is built around onValueChange and the expanded-state flag.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.form.CallbackFunction1
import app.ui.components.DateRangeDialog
import app.offers.detail.SheetStateReset
import java.time.LocalDate

// Bottom sheet content for date selection
@Composable
fun ColumnScope.DateSheetContent(
    title: String,
    value: LocalDate?,
    min: LocalDate?,
    max: LocalDate?,
    onValueChange: (LocalDate) -> Unit,
    onExpandedChange: MutableState<Boolean>
) {
    // A null value opens the dialog on today's date, but nothing is written back to the caller.
    val date = value ?: LocalDate.now()
    // Keyed on onValueChange, so a new lambda from the caller rebuilds this callback and the next
    // one.
    val onSelect = remember(onValueChange) { CallbackFunction1(1, onValueChange, onExpandedChange) }
    val onReset = remember(onValueChange) { StateCallbackAction(onValueChange, onExpandedChange, 0) }
    // Has no key, so the first instance is kept for the life of the composition.
    val onClose = remember { SheetStateReset(onExpandedChange, 1) }
    DateRangeDialog(
        title,
        date,
        min,
        max,
        onSelect,
        onReset,
        onClose
    )
}
