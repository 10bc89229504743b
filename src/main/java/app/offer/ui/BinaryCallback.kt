/*
 * Packs several two-argument behaviours into one function type, selected by kind. These are
 * composable renderers that take the Composer as their first argument, click and checkbox
 * handlers, and comparisons. owner is the captured object, and first and second are the call
 * arguments, each cast to the type its kind needs.
 */
package app.offer.ui

import B.g_2
import alerts3.AlertOffersViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.contextmenu.ContextualMenuItems
import app.offer.model.SalaryRange
import app.offers.viewmodel.OfferListItem
import app.search.vm.ResultsHolderViewModel
import app.startup2.StartupView
import com.beldevan.android.core.models.referential.ReferentialItem
import e1.j_2
import k2.l_2
import t.o_2
import u.S_2

class BinaryCallback(val kind: Int, val owner: Any?) : (Any?, Any?) -> Any? {
    /**
     * The first argument is ignored; only kind and owner are kept.
     */
    constructor(unused: Int, kind: Int, owner: Any?) : this(kind, owner)

    override operator fun invoke(first: Any?, second: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> { renderSalaryRange(owner as SalaryRange, first as Composer, updateChangedFlags(1)) }
            1 -> {
                    val item = first as OfferListItem
                    val position = second as Int
                    // Rows that are not OfferItem are ignored, so only offer rows reach
                    // onOfferClick together with their position.
                    if (item is OfferListItem.OfferItem) {
                        (owner as AlertOffersViewModel).onOfferClick(item.offer, position)
                    }
                    Unit
                  }
            2 -> {
                val d1 = first as j_2
                val d2 = second as j_2
                if (((owner as o_2)).d() as Boolean) {
                    with(S_2.b_2<j_2>()) {
                        // Combines the upper 32 bits of d2.a with the lower 32 bits of d1.a. For
                        // d2.a = 0x0000000500000000 and d1.a = 0x0000000000000007, the ints are 5
                        // and 7. The else branch swaps which value supplies each half and passes
                        // 150 instead of 0.
                        a(0, j_2(g_2.e((d2.a shr 32).toInt(), (0xffffffffL and d1.a).toInt())))
                        a = 300
                        S_2(this)
                    }
                } else {
                    with(S_2.b_2<j_2>()) {
                        a(150, j_2(g_2.e((d1.a shr 32).toInt(), (0xffffffffL and d2.a).toInt())))
                        a = 300
                        S_2(this)
                    }
                }
            }
            3 -> { ContextualMenuItems(owner as List<app.contextmenu.ContextualMenuItem>, first as Composer, updateChangedFlags(9)) }
            // Returns a Boolean rather than Unit: whether the Int argument equals i() of the
            // owner.
            4 -> { (first as Int) == ((owner as G.b_2).i()) }
            5 -> {
                    val ref = first as ReferentialItem
                    val isChecked = second as Boolean
                    val holderViewModel = (owner as ResultsHolderViewModel).pendingResults
                    // When second is true the item is removed from pendingResults, otherwise it is
                    // added. The whole value is reassigned, so observers of the state see a new
                    // value.
                    if (isChecked) {
                        holderViewModel.value = holderViewModel.value - ref
                    } else {
                        holderViewModel.value = holderViewModel.value + ref
                    }
                    Unit
                  }
            else -> { StartupView((owner as l_2), first as Composer, updateChangedFlags(1)) }
        }
    }
}
