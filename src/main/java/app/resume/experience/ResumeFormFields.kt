package app.resume.experience

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R
import topbar.TopBarView
import app.components.fields.HWSelector
import com.beldevan.android.core.models.referential.ReferentialItem
import java.time.LocalDate

/** A date field of the resume forms: tapping it opens the platform date picker. */
@Composable
fun ResumeDateField(
    label: String,
    value: LocalDate?,
    isError: Boolean,
    errorMessage: String,
    onDateSelected: (LocalDate) -> Unit,
) {
    val context = LocalContext.current
    HWSelector(
        value = value?.toString() ?: "",
        onClick = {
            val shown = value ?: LocalDate.now()
            // DatePickerDialog counts months from 0, LocalDate from 1.
            DatePickerDialog(context, { _, year, month, day -> onDateSelected(LocalDate.of(year, month + 1, day)) },
                shown.year, shown.monthValue - 1, shown.dayOfMonth).show()
        },
        label = label,
        placeholder = "",
        isError = isError,
        errorMessage = errorMessage,
    )
}

/** A referential field of the resume forms: tapping it lists the items to pick one. */
@Composable
fun ResumeReferentialField(
    label: String,
    items: List<ReferentialItem>,
    selected: ReferentialItem?,
    isError: Boolean,
    errorMessage: String,
    onSelected: (ReferentialItem) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        HWSelector(selected?.label ?: "", { expanded = true }, label, "", isError, errorMessage)
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(text = { Text(item.label) }, onClick = { expanded = false; onSelected(item) })
            }
        }
    }
}

/**
 * The resume edition screens' top bar: back, and delete when [onDelete] is given (only an item
 * that already exists can be deleted).
 */
@Composable
fun ResumeEditionTopBar(title: String, deleteDescription: String, onBack: () -> Unit, onDelete: (() -> Unit)?) {
    TopBarView(
        title = title,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back_description))
            }
        },
        actions = {
            if (onDelete != null) {
                IconButton(onClick = onDelete) {
                    Icon(painterResource(R.drawable.ic_delete), deleteDescription)
                }
            }
        },
    )
}
