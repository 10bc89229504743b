/*
 * Runs one of seven small actions chosen by label, with the invoke field holding the single object
 * that branch acts on. The actions are a text length check, a navigation call, a resume experience
 * form update, accessibility semantics, a search radius change, navigation options, and storing a
 * picked Uri. Each branch casts both p1 and invoke to the types it expects, so a label paired with
 * the wrong objects fails with ClassCastException. Only label 0 returns a value, a Boolean; every
 * other branch returns Unit.
 */
package app.ui.form

import Q0.g_2
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.offers.viewmodel.DispatchLambda
import app.phonemask.LengthLimit
import app.resume.experience.ResumeExperienceViewModel
import app.search.filters.SearchFiltersSheetViewModel
import app.ui.click.ClickTarget
import app.ui.picker.setPickedUri
import com.beldevan.android.ui.compose.navigation.Destinations
import k2.J_2
import k2.l_2

class ActionFunction1(
    val label: Int,
    val invoke: Any?
) : Function1<Any?, Any?> {

    // The label selects which action this instance stands for
    override fun invoke(p1: Any?): Any? {
        when (this.label) {
            0 -> {
                val string = p1 as String
                val maxLength = (this.invoke as LengthLimit).maxLength
                var isLengthAllowed = false
                if (string != null) {
                    val length = string.length
                    // The length is accepted when it lies between 0 and maxLength inclusive: with
                    // maxLength 10, "abc" (3) passes and an 11-character string fails.
                    if (length in 0..maxLength) {
                        isLengthAllowed = true
                    }
                }
                return isLengthAllowed
            }

            1 -> {
                val webview = Destinations.Onboarding.NotificationOnboarding
                // Passes the notification onboarding destination and a true flag to r on the
                // object held in invoke.
                l_2.r(this.invoke as l_2, webview, true)
                return Unit
            }

            2 -> {
                val isOngoing = p1 as Boolean
                val viewModel = this.invoke as ResumeExperienceViewModel
                viewModel.formState = viewModel.formState.copy(ongoing = isOngoing)
                viewModel.updateHasChanges()
                // Validation runs after the form state and change flag are updated, so it checks
                // the new ongoing value.
                viewModel.validateFields(false)
                // The end date error is cleared only after validation, so this call cannot bring
                // it back; it is cleared only when the entry is ongoing and the end date is still
                // valid.
                if (isOngoing && viewModel.errorState.endDate && viewModel.isEndDateValid()) {
                    viewModel.errorState = viewModel.errorState.copy(endDate = false)
                }
                return Unit
            }

            3 -> {
                val argument = p1 as SemanticsPropertyReceiver
                argument[SemanticsProperties.k] = g_2(0)
                // The action has no label and, when triggered, runs DispatchLambda 3 on the
                // ClickTarget held in invoke.
                argument[SemanticsActions.t] = AccessibilityAction(
                    null,
                    DispatchLambda(3, this.invoke as ClickTarget)
                )
                return Unit
            }

            4 -> {
                val newValue = p1 as Int?
                val viewModel = this.invoke as SearchFiltersSheetViewModel
                val scope = viewModel.search
                // A null radius is allowed and is copied into the search as is.
                viewModel.updateSearch(scope.copy(radius = newValue))
                return Unit
            }

            5 -> {
                val building = p1 as NavOptionsBuilder
                // Pops the back stack up to the graph's start destination and saves the state of
                // the popped entries.
                building.popUpTo((this.invoke as J_2).j().findStartDestination().id) {
                    saveState = true
                }
                // Single top stops a second copy of the destination being stacked, and
                // restoreState brings back state saved for it earlier.
                building.launchSingleTop = true
                building.restoreState = true
                return Unit
            }

            else -> {
                // Any label other than 0 through 5 lands here.
                val uri = p1 as Uri
                var file = this.invoke as MutableState<Uri?>
                setPickedUri(file, uri)
                return Unit
            }
        }
    }
}
