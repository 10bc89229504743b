/*
 * Packs several unrelated callbacks into one Function0. The kind value picks a branch, and the
 * three untyped slots are cast to what that branch needs. The secondary constructors reorder their
 * arguments into the slots for kinds 1 and 2. Kinds 0, 3 and the fallback can only be created
 * through the primary constructor. A slot of the wrong type fails only at invoke time, when its
 * cast throws.
 */
package app.milenia.summary

import Jc.v0_2
import V.Q0_2
import Y.j0_2
import android.content.Context
import app.bottomsheet.HideSheetCallbackCoroutine
import app.completion.SheetCompletionAction
import app.profile.MySearchViewModel
import app.sheetstate.HideSheetCoroutine
import app.snackbar.ShowSnackbarCoroutine
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType

@Suppress("UNCHECKED_CAST")
class ResumeActionFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Unit> {

    /**
     * Stores onApplied first, viewModel second and contracts third.
     */
    constructor(viewModel: MySearchViewModel, onApplied: Function0<Unit>, contracts: j0_2<*>) :
        this(onApplied, viewModel, contracts, 1)

    constructor(scope: Oc.f_2, sheetState: Q0_2, onHidden: Function0<Unit>) :
        this(onHidden, scope, sheetState, 2)

    override fun invoke() {
        when (kind) {
            0 -> selectSection(
                first as Function0<Unit>,
                second as Function1<Any?, Unit>,
                third as Function1<Any?, Unit>,
                HelloworkResumeSectionType.TRAININGS
            )
            // The filter is updated before onApplied runs, so the callback already sees the new
            // selection.
            1 -> {
                val contracts = (third as j0_2<*>).value as List<*>
                (second as MySearchViewModel).contractsFilter.select(contracts)
                (first as Function0<Unit>).invoke()
            }
            2 -> {
                val coroutine = HideSheetCallbackCoroutine(third as Q0_2, first as Function0<Unit>)
                A.g_2.y(second as Oc.f_2, null, null, coroutine, 3)
            }
            3 -> {
                val sheetState = second as Q0_2
                // The value returned by A.g_2.y is kept so that a0 receives a
                // SheetCompletionAction tied to the same sheetState and state holder.
                val job: v0_2 = A.g_2.y(first as Oc.f_2, null, null, HideSheetCoroutine(sheetState), 3)
                job.a0(SheetCompletionAction(3, sheetState, third as j0_2<*>))
            }
            else -> A.g_2.y(
                first as Oc.f_2,
                null,
                null,
                ShowSnackbarCoroutine(third as W7.l_2, second as Context),
                3
            )
        }
    }
}
