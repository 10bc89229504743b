/*
 * Groups unrelated zero-argument actions behind one class, with kind choosing the branch and
 * target cast to what that branch needs. Kinds 1, 2, 3, 4 and 6 return a computed value, while
 * kinds 0, 5, 7 and the fallback return Unit. Any kind outside 0 to 7 refreshes a
 * StartupRedirectionLinkViewModel. A target of the wrong type throws on its cast.
 */
package app.milenia.summary

import Y.h1_2
import Y.j0_2
import Yc.p0_2
import android.app.NotificationManager
import viewmodel.AppViewModelFactory
import app.search.vm.SearchFormViewModel
import app.startup.ActionRouting
import app.startup.StartupRedirectionLinkViewModel
import app.tracking2.Tracking
import app.tracking2.trackEvent
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class SwitchedAction(
    val kind: Int,
    val target: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> ((target as Ref.ObjectRef<*>).element as j0_2<ResumeAction>).value = ResumeAction.None
            // "notification" is the Context.NOTIFICATION_SERVICE name, which is why the result is
            // cast to NotificationManager.
            1 -> return (target as AppViewModelFactory).context.getSystemService("notification") as NotificationManager
            2 -> {
                val descriptor = target as p0_2
                // Reading the Lazy value initialises it on first access; later calls reuse the
                // same array.
                return D9.j_2.m(descriptor, (descriptor.j as Lazy<*>).value as Array<Wc.e_2>)
            }
            // toInt truncates, so a Double value of 2.7 gives 2.
            3 -> return ((target as h1_2<*>).value as Number).toInt()
            4 -> return A4.b_2.K(target as String)
            5 -> {
                // The reset event is tracked before the search state changes.
                Tracking.trackEvent("search-reset")
                val searchFormViewModel = target as SearchFormViewModel
                val searchState = searchFormViewModel._searchState
                var value: Search
                // Retry until the reset search is written without a concurrent change.
                do {
                    value = searchState.value
                } while (!searchState.c(value, value.copy(null, null, null, emptyList())))
                searchFormViewModel._referentialItems.value = emptyList()
                searchFormViewModel.updateCounterTemporarySearch()
            }
            6 -> {
                val viewModel = target as ApplyTunnelViewModel
                return A4.b_2.K(arrayOf(viewModel.currentApplyState(), viewModel.getFormState().value))
            }
            7 -> (target as ActionRouting).refresh()
            else -> (target as StartupRedirectionLinkViewModel).refresh()
        }
        return Unit
    }
}
