/*
 * Routes one callback argument to one of ten behaviours chosen by kind, casting both the argument
 * and target to the types that branch expects, so a mismatched type throws ClassCastException.
 * Nine branches write into a view model or state holder and return Unit. Kind 8 returns a Boolean
 * instead. Any kind outside 0 to 8 falls to the EvriLioStatus branch.
 */
package app.compose.screens

import androidx.compose.runtime.MutableState as j0_2
import account.LoginViewModel
import app.companydetail.toggleOffer
import app.filter.FilterViewModel
import app.form.FormViewModel
import app.offer.model.SerpOffer
import app.profile.password.EditPasswordViewModel
import app.prompt.PromptKind
import app.referential.ReferentialType
import app.search.vm.SearchFormViewModel
import app.tracking2.Tracking
import app.tracking.trackEvent
import app.vm.company.CompanyDetailViewModel2
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.tracking.models.EvriLioStatus
import com.beldevan.android.ui.compose.navigation.Destinations
import k2.M_2
import k2.l_2

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class CallbackRouter(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    /**
     * The casts to HashMap<String, String>, Function2 and j0_2<EvriLioStatus> cannot check their
     * type arguments at runtime because of erasure, so they would otherwise warn.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // The argument is only type-checked here and is not used afterwards.
                p1 as M_2
                l_2.r(target as l_2, Destinations.Start.WelcomeScreen, true)
                Unit
            }
            1 -> {
                val map = p1 as HashMap<String, String>
                (target as FormViewModel).applyValues(map)
                Unit
            }
            2 -> {
                val enabled = p1 as Boolean
                val viewModel = target as FilterViewModel
                // The toggle is stored before refreshState and refreshResults run, so both of them
                // read the new value.
                viewModel.toggleState.value = enabled
                viewModel.refreshState()
                viewModel.refreshResults(false)
                Unit
            }
            3 -> {
                val value = p1 as String
                val viewModel = target as EditPasswordViewModel
                // The password is stored first so that validate checks the value just typed.
                viewModel.password.value = value
                viewModel.validate()
                Unit
            }
            4 -> {
                val offer = p1 as SerpOffer
                toggleOffer(target as CompanyDetailViewModel2, offer)
                Unit
            }
            5 -> {
                val items = p1 as List<*>
                (target as Function2<Any?, Any?, Any?>).invoke(items, true)
                Unit
            }
            6 -> {
                val value = p1 as String
                (target as LoginViewModel).login.value = value
                Unit
            }
            7 -> {
                val search = p1 as Search
                val keyword = search.keyword
                // A search with a null keyword does nothing: no event is tracked, no job is
                // selected, and Unit is still returned.
                if (keyword != null) {
                    Tracking.trackEvent("recent-job")
                    val item = ReferentialItem.create(ReferentialType.JOB, keyword)
                    (target as SearchFormViewModel).selectJob(item)
                }
                Unit
            }
            8 -> {
                val other = p1 as PromptKind
                (target as PromptKind).id == other.id
            }
            else -> {
                // true maps to AUTHORIZED and false maps to DENIED. A null argument throws instead
                // of picking either status.
                val status = if (p1 as Boolean) {
                    EvriLioStatus.AUTHORIZED
                } else {
                    EvriLioStatus.DENIED
                }
                (target as j0_2<EvriLioStatus>).value = status
                Unit
            }
        }
}
