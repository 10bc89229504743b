/*
 * Dispatches one-argument callbacks by kind, casting the untyped target and state fields and the
 * argument to what each branch expects. Kind 0 launches OnFocusCoroutine in target's scope when
 * d() on the argument returns true. Kind 1 grows a Dp height state to the largest size measured so
 * far. Kind 2 calls updateCalreZoComplete when the argument is false and the state is checked. Any
 * other kind logs and tracks a salary search click and then launches SearchSalaryClickCoroutine on
 * the IO dispatcher.
 */
package app.alert.upsert

import H.b_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.calrezo.isChecked
import app.profile.MyCalreZoViewModel
import app.tracking2.Tracking
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import p0.F_2
import viewmodel.sheets.SearchEstimatedSalarySheetViewModel
import viewmodel.sheets.SearchSalaryClickCoroutine

// kind selects which of the grouped one-argument actions runs
class UpsertAlertDispatchFunction(
        private val kind: Int,
        private val target: Any?,
        private val state: Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                if ((p1 as F_2).d()) {
                    val onFocus = OnFocusCoroutine(state as b_2)
                    (target as CoroutineScope).launch {
                        onFocus()
                    }
                }
            }
            1 -> {
                val size = p1 as IntSize
                val maxHeight = state as MutableState<Dp>
                val current = maxHeight.value.value
                // Keeps a running maximum in dp. For example, with 120dp stored, a measured height
                // of 300px at density 2 converts to 150dp and replaces it, while a later 200px
                // (100dp) leaves 150dp in place.
                maxHeight.value = Dp(maxOf(current, with(target as Density) { size.height.toDp() }.value))
            }
            2 -> {
                val it = p1 as Boolean
                // Only a false argument combined with a checked state triggers the update. A true
                // argument never does.
                if (!it && (state as MutableState<Boolean>).isChecked()) {
                    (target as MyCalreZoViewModel).updateCalreZoComplete()
                }
            }
            else -> {
                val isChecked = p1 as Boolean
                val searchState = state as MutableState<Search>
                val search = searchState.value
                AppLogger.log("logSearchSalaryClic")
                val isCheckedStr = if (isChecked) "oui" else "non"
                // A missing job or location is replaced by a fixed French placeholder, so the info
                // string always has the form "job _ location", for example "Pas de métier _
                // Paris".
                val job = search.what ?: "Pas de métier"
                val location = search.location?.name ?: "Pas de localité"
                val infostring = "$job _ $location"

                val map = mapOf(
                        "libelle" to isCheckedStr,
                        TrackingParam.EVENT_INFO.value to infostring
                )
                Tracking.trackEvent("search_salary_clic", map, Tracking.defaultTrackers)
                val viewModel = target as SearchEstimatedSalarySheetViewModel
                // The coroutine starts after tracking has already been sent. It runs in a new IO
                // scope that is not tied to any lifecycle.
                CoroutineScope(Dispatchers.IO).launch {
                    SearchSalaryClickCoroutine(viewModel)()
                }
            }
        }
    }
}
