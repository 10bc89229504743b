/*
 * Shows a date field that opens a bottom sheet for choosing a month and year. The field shows the
 * caller's selectedDate as dd/MM/yyyy, or the hint when there is none, framed by a title, a border
 * and optional error text. Tapping it calls onDismiss and opens the sheet. On validation the sheet
 * builds a first-of-month date, clamps it between minDate and maxDate, passes it to onDateUpdated
 * and closes. The field only changes when the caller feeds the new value back through
 * selectedDate.
 */
package app.ui.callbacks

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import picker.rememberPickerState
import java.text.DateFormatSymbols
import java.util.Locale
import app.dialog.HWBottomSheet
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * 带有输入信息和日期选择的输入框
 */
@Composable
fun DatePicker(
    title: String,
    hint: String,
    hasError: Boolean,
    text: String?,
    selectedDate: LocalDate?,
    minDate: LocalDate? = null,
    maxDate: LocalDate? = null,
    onDateUpdated: (LocalDate) -> Unit,
    onDismiss: (() -> Unit)?,
    enabled: Boolean = true,
) {
    // Date affichée dans le champ, ou l'indication tant qu'aucune date n'est choisie
    val selected = rememberSaveable(selectedDate) {
        // The key is selectedDate, so the text is recomputed whenever the caller passes a new
        // date; for example, the 1st of March is shown as "01/03/...", day first.
        selectedDate?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) ?: hint
    }

    // Sheet visibility uses plain remember, so unlike the displayed text it is not saved across
    // recreation.
    var isDialogVisible by remember { mutableStateOf(false) }

    TitledFieldContent(
        title = title,
        enabled = enabled,
        hasError = hasError,
        text = text,
        content = {
            Row(
                modifier = Modifier
                    .clickable(enabled = enabled) {
                        // onDismiss is optional; when it is null, tapping only opens the sheet.
                        onDismiss?.invoke()
                        isDialogVisible = true
                    }
                    .padding(all = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.DateRange,
                    tint = if (hasError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(width = 8.dp))
                Text(
                    text = selected,
                    color = if (selectedDate == null) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                )
            }
        }
    )

    // Dismissing the sheet only hides it and does not call onDateUpdated. The content gets
    // showDatePicker so it can close itself after validation.
    HWBottomSheet(
        visible = isDialogVisible,
        onDismissRequest = { isDialogVisible = false },
        skipPartiallyExpanded = true,
        content = {
            DateSheetContent(
                title = title,
                selectedDate = selectedDate,
                minDate = minDate,
                maxDate = maxDate,
                onDateUpdated = onDateUpdated,
                showDatePicker = { isDialogVisible = it }
            )
        }
    )
}

/** The field's frame: its title above, a bordered box (red on error) and the error text below. */
@Composable
private fun TitledFieldContent(
    title: String,
    enabled: Boolean,
    hasError: Boolean,
    text: String?,
    content: @Composable () -> Unit
) {
    val colors = AppColorsLocal.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingXs)) {
        // The title turns grey when the field is disabled. The border turns red on error.
        Text(title, style = LocalTypography.current.label, color = if (enabled) colors.textSecondary else colors.grey)
        Row(
            Modifier
                .fillMaxWidth()
                .border(1.dp, if (hasError) colors.error else colors.greyLighter, RoundedCornerShape(8.dp))
        ) { content() }
        // Error text needs both hasError and a non-null text. An error with null text only colours
        // the border.
        if (hasError && text != null) {
            Text(text, style = LocalTypography.current.caption, color = colors.error)
        }
    }
}

/**
 * The date sheet: month and year wheels (the day is the first of the month, as on a resume),
 * kept between minDate and maxDate; validating sends the date and closes the sheet.
 */
@Composable
private fun ColumnScope.DateSheetContent(
    title: String,
    selectedDate: LocalDate?,
    minDate: LocalDate?,
    maxDate: LocalDate?,
    onDateUpdated: (LocalDate) -> Unit,
    showDatePicker: (Boolean) -> Unit
) {
    // With no selected date, today is used, and its month and year also serve as fallbacks when a
    // wheel's text cannot be read back.
    val date = selectedDate ?: LocalDate.now()
    val monthItems = remember {
        // DateFormatSymbols returns 13 month entries, the last one empty. Filtering leaves 12
        // names in calendar order, so a name's index plus one is its month number.
        DateFormatSymbols().months.filter { it.isNotEmpty() }.map { month -> month.replaceFirstChar { it.uppercase(Locale.ROOT) } }
    }
    // Years run from the current year down to 60 years earlier, which gives 61 entries with the
    // newest first.
    val yearItems = remember { (LocalDate.now().year downTo LocalDate.now().year - 60).map { it.toString() } }
    // Only the wheels' current texts are read back on validation; they are matched against
    // monthItems and parsed as a year.
    val monthPickerState = rememberPickerState()
    val yearPickerState = rememberPickerState()
    Text(title, modifier = Modifier.padding(horizontal = LocalDimensions.current.spacingL), style = LocalTypography.current.title)
    DatePickerSheetContent(date, monthItems, monthPickerState, yearItems, yearPickerState)
    // On validate, a month text not found in monthItems gives index -1 and falls back to date's
    // month; an unparsable year falls back to date's year. The day is always 1 before clamping.
    // The minDate check runs before the maxDate check. For example, choosing March when minDate is
    // the 15th of May of the same year yields minDate itself, so the sent day is not always 1.
    HWButton(
        modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingL),
        text = stringResource(R.string.common_validate),
        onClick = {
            val month = monthItems.indexOf(monthPickerState.text).takeIf { it >= 0 }?.plus(1) ?: date.monthValue
            val year = yearPickerState.text.toIntOrNull() ?: date.year
            var picked = LocalDate.of(year, month, 1)
            if (minDate != null && picked.isBefore(minDate)) picked = minDate
            if (maxDate != null && picked.isAfter(maxDate)) picked = maxDate
            onDateUpdated(picked)
            showDatePicker(false)
        }
    )
}
