package app.ui.callbacks

import app.analytics.FlowUtils
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import app.dialog.ModalBottomSheet
import app.ui.callbacks.TitledFieldContent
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
    flowUtils: FlowUtils?,
    enabled: Boolean = true,
) {
    // Date affichée dans le champ, ou l'indication tant qu'aucune date n'est choisie
    val selected = rememberSaveable(selectedDate) {
        // Keyed on selectedDate, so the text is rebuilt whenever the caller passes a new date. A
        // null date shows the hint. Otherwise the day and month are padded to two digits and the
        // year has four, separated by slashes.
        selectedDate?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) ?: hint
    }

    // Plain remember, unlike the text above, so after a configuration change the sheet starts
    // closed again.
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
                        // onDismiss runs before the sheet opens, on every click. When enabled is
                        // false the click is ignored and neither step runs.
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

    // A picked date only goes out through onDateUpdated. The field changes once the caller passes
    // the new date back as selectedDate.
    ModalBottomSheet(
        isShown = isDialogVisible,
        onDismissMethod = { isDialogVisible = false },
        skipPartiallyExpanded = true,
        sheetContent = {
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
