/*
 * Runs one of four callbacks chosen by label, with folder and target holding the objects each
 * branch needs. The branches forward a smart-apply field value, handle a picked date, fill a lazy
 * list with resumes grouped by date, or add a referential selection. Each branch casts obj, folder
 * and target to its own types, so they must match the label. Every branch returns Unit.
 */
package app.ui.form

import ixbedex.IxbeDexViewModel
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.apply.SmartApplyField
import app.referential.ReferentialNode
import app.resumes.consultation.DateGroupFooter
import app.resumes.consultation.DateHeaderItem
import app.resumes.consultation.ResumeItemContent
import app.ui.callbacks.DatePickerView
import com.beldevan.android.core.models.referential.ReferentialItem
import k2.l_2
import java.time.LocalDate

class CallbackFunction1(
    val label: Int,
    val folder: Any?,
    val target: Any?
) : Function1<Any?, Any?> {

    // The label selects which callback this instance stands for
    override fun invoke(obj: Any?): Any? {
        when (label) {
            0 -> {
                val value = obj as String
                val callback = folder as (Any?, Any?) -> Any?
                val fieldName = (target as SmartApplyField).name
                // The callback receives the field name first and the entered text second.
                callback.invoke(fieldName, value)
                return Unit
            }

            1 -> {
                val date = obj as LocalDate
                val onDateSelected = folder as (LocalDate) -> Any?
                val mutableState = target as MutableState<Boolean>
                onDateSelected(date)
                // The boolean state is set to false only after onDateSelected has run.
                DatePickerView.setFlag(mutableState, false)
                return Unit
            }

            2 -> {
                val function1ScopeImpl = obj as LazyListScope
                // One header, the resumes of that date and a closing item per date
                for ((date, items) in (folder as MutableState<Map<LocalDate, List<*>>>).value) {
                    function1ScopeImpl.item { DateHeaderItem(date) }
                    val navController = target as l_2
                    function1ScopeImpl.items(items) { ResumeItemContent(it, navController) }
                    function1ScopeImpl.item { DateGroupFooter() }
                }
                return Unit
            }

            else -> {
                val referentialItem = obj as ReferentialNode as ReferentialItem
                val ixbeDexViewModel = folder as IxbeDexViewModel
                // Inserting at index 0 puts the newest selection first, and the current results
                // are then cleared.
                ixbeDexViewModel.selectedItems.add(0, referentialItem)
                ixbeDexViewModel.results.clear()
                // With two items already selected, this third one triggers saveAlerts and a call
                // to q on target; with one, only the results are cleared.
                if (ixbeDexViewModel.selectedItems.size >= 3) {
                    ixbeDexViewModel.saveAlerts()
                    (target as l_2).q()
                }
                return Unit
            }
        }
    }
}
