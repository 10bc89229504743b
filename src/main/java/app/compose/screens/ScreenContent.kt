/*
 * Fills a lazy list by handing the receiver two items in order, a badge item and then a button
 * item. Each item is wrapped in a_2 with a fixed integer key and true.
 */
package app.compose.screens

import D.F_2
import androidx.compose.runtime.MutableState as j0_2
import app.compose.tunnel.ComposeContractTunnelViewModel
import app.onboarding2.ContractOnboardingViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import g0.a_2
import k2.l_2

/**
 * Content of a lazy column: a badge item followed by a button item.
 */
class ScreenContent(
    val source: ComposeContractTunnelViewModel,
    val query: j0_2<String?>,
    val history: j0_2<List<String>>,
    val actions: ContractOnboardingViewModel,
    val filters: l_2,
    val navController: j0_2<List<ReferentialItem>?>,
) : Function1<F_2, Unit> {
    override fun invoke(p1: F_2) {
        // The badge item is added first, so it appears above the button. The same history state is
        // passed to both items.
        p1.d(a_2(-327193600, ContractBadgeItem(source, query, history), true))
        p1.d(a_2(912218807, ContractButtonItem(actions, history, filters, navController), true))
    }
}
