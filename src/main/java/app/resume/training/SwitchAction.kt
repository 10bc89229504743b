/*
 * Runs one of four actions chosen by $switch, and each case reads first to fourth as different
 * types. Cases 0, 2 and 3 build a task object and pass it to A.g_2.y with a scope value. Case 1
 * calls CompanyFormActions.submit directly. Any $switch value other than 0, 1 or 2 runs
 * confirmAddress.
 */
package app.resume.training

import Jc.F_2
import Jc.G_2
import Jc.W_2
import Y.j0_2
import android.content.Context
import app.address.AddressViewModel
import app.company.CompanyFormActions
import app.companyform.CompanyFormViewModel
import app.filters.ApplyFiltersTask
import app.location.ConfirmAddressTask
import app.search.SearchFiltersViewModel
import app.tracking.Tracker
import app.ui.UiData
import com.beldevan.android.vm.search.filters.SearchFilterType

public class SwitchAction
public constructor(val first: Any?,

val second: Any?,

val third: Any?,

val fourth: Any?,

val context: Context,

val uiData: UiData,

val `$switch`: Int) : () -> Any? {

    // Moves its arguments into the primary slots: AddressViewModel goes to second, the String to
    // third and the callback to fourth. These match the casts in confirmAddress, which the fixed 3
    // selects.
    public constructor(first: Oc.f_2, uiData: UiData, context: Context, third: String, fourth: Function1<*, *>, second: AddressViewModel) :
            this(first, second, third, fourth, context, uiData, 3)

    public override fun invoke(): Any? {
        when (`$switch`) {
            0 -> {
                saveTraining()
            }
            1 -> {
                submitCompany()
            }
            2 -> {
                applyFilters(selectedItem = (first as SearchFilterType?))
            }
            else -> {
                confirmAddress()
            }
        }
        return Unit
    }

    // Calls p(false) on first before building the save task. second must be the F_2 that A.g_2.y
    // receives.
    private fun saveTraining() {
        (first as p0.k).p(false)
        val viewModel: TrainingEditionViewModel = third as TrainingEditionViewModel
        val navController: k2.l_2 = fourth as k2.l_2
        val task = SaveTrainingTask(viewModel, navController, context, uiData, null)
        A.g_2.y(second as F_2, null, null, task, 3)
    }

    private fun submitCompany() {
        val focusManager: p0.k = first as p0.k
        val state: j0_2<*> = second as j0_2<*>
        val viewModel: CompanyFormViewModel = third as CompanyFormViewModel
        val navController: k2.l_2 = fourth as k2.l_2
        CompanyFormActions.submit(viewModel, uiData, state, context, navController, focusManager)
    }

    private fun applyFilters(selectedItem: SearchFilterType?) {
        // Maps the selected filter to a tracking key. For example, CONTRACTS gives
        // "form-submit-contract" and null gives "form-submit-all". Any other type gives null, so
        // nothing is tracked, though the filters are still applied.
        val filterKey: String? = if (selectedItem === SearchFilterType.CONTRACTS) "form-submit-contract" else if (selectedItem === SearchFilterType.SALARY) "form-submit-salary" else if (selectedItem === SearchFilterType.SUPER_RECRUITER) "form-submit-super-recruiter" else if (selectedItem == null) "form-submit-all" else null
        if (filterKey != null) {
            Tracker.track(filterKey)
        }

        // The scope is made fresh on each call from G_2.a(W_2.b), not taken from the fields. third
        // goes to the task as an Oc.f_2.
        val scope: Oc.f_2 = G_2.a(W_2.b)
        A.g_2.y(scope, null, null, ApplyFiltersTask(second as SearchFiltersViewModel, third as Oc.f_2, fourth as Function0<*>, context, uiData, null), 3)
    }

    private fun confirmAddress() {
        val viewModel: AddressViewModel = second as AddressViewModel
        val addressSuggestionUuid: String = third as String
        val onConfirmAddress: Function1<*, *> = fourth as Function1<*, *>
        val task = ConfirmAddressTask(viewModel, addressSuggestionUuid, onConfirmAddress, uiData, context, null)
        // Unlike the other cases, here first supplies the Oc.f_2 value passed to A.g_2.y.
        A.g_2.y(first as Oc.f_2, null, null, task, 3)
    }
}
