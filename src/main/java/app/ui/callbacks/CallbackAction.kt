/*
 * A callable that picks one of three actions by kind and casts its three untyped fields to what
 * that action needs. Kind 0 builds a first-of-month date from two picker states. Kind 1 shows a
 * message. Any other kind opens the experiences section.
 */
package app.ui.callbacks

import alerts.results.showMessage
import app.milenia.summary.onSectionClick
import picker.PickerState
import app.ui.messages.MessageHostState
import android.content.Context
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType
import java.time.LocalDate

class CallbackAction(
    val param2: Any?,
    val param1: Any?,
    val param3: Any?,
    val kind: Int
) : () -> Unit {

    /**
     * The primary constructor lists param2 first, so each argument still lands in the field of the
     * same name. Kind 2 sends invoke to the onSectionClick branch.
     */
    constructor(param1: () -> Unit, param2: (Any?) -> Unit, param3: (Any?) -> Unit)
            : this(param2, param1, param3, 2)

    override fun invoke() {
        when (kind) {
            0 -> {
                // If kind doesn't match what the fields hold, these casts throw
                // ClassCastException.
                val y = (param1 as PickerState).text.toInt()
                val m = (param3 as PickerState).selectedIndex + 1
                (param2 as (LocalDate) -> Unit)(LocalDate.of(y, m, 1))
            }

            1 -> showMessage(param1 as Oc.f_2, param2 as Context, param3 as MessageHostState)
            else -> {
                onSectionClick(
                    param1 as () -> Unit,
                    param2 as (Any?) -> Unit,
                    param3 as (Any?) -> Unit,
                    HelloworkResumeSectionType.EXPERIENCES
                )
            }
        }
    }
}
