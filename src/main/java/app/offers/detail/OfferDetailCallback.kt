/*
 * Packs several unrelated detail-screen actions into one function object. The kind value selects
 * the branch, and first and second are cast to whatever that branch needs, so a mismatched pair
 * throws ClassCastException only when invoked. Kind 6 returns a String and every other kind yields
 * Unit.
 */
package app.offers.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.company.CompanyDetailViewModel
import app.compose.screens.ItemMatcher
import app.milenia.summary.HelloworkResumeExperience
import app.items.ItemListState
import app.items.ListEntry
import app.offer.response.OfferResponse
import app.prompt.PromptKind
import app.ui.notifications.NotificationCenterLoadCoroutine
import app.selection.SelectableItem
import app.tracking2.Tracking
import com.beldevan.android.R
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.vm.offers.OfferDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OfferDetailCallback(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any {
    /**
     * For kind 6, a what of " Chef " with the location "Lyon" gives "Chef • Lyon", and a blank
     * what with "Lyon" gives "Lyon". When both are blank, the poste_nom_recherche string is read
     * from the Context in first.
     */
    override fun invoke(): Any = when (kind) {
        0 -> { val viewModel = first as OfferDetailViewModel; val serpOffer = viewModel.getCurrentDetail().getSerpOffer(); toggleLike(viewModel, second as MutableState<Boolean>, serpOffer); Unit }
        // When the search flag is set, the back action only clears it. Otherwise it tracks an
        // onboarding back event and pops the back stack.
        1 -> { val searchState = second as MutableState<Boolean>; if (searchState.value) { searchState.value = false } else { Tracking.instance.trackOnboardingBack(); (first as NavController).popBackStack() }; Unit }
        2 -> { val id = (second as HelloworkResumeExperience).id; (first as (Long?) -> Unit).invoke(id) }
        // Nothing happens when entry is the current one. Otherwise the items matched by
        // ItemMatcher(4, entry) are removed, and the stored recompose scope, if any, is
        // invalidated so the list recomposes.
        3 -> { val c = second as ItemListState; val current = c.current; val entry = first as ListEntry; if (entry != current) { c.items.removeAll(ItemMatcher(4, entry)); val sizeState = c.recomposeScope; sizeState?.invalidate() } }
        // The callback runs only when the response has both a file name and a file id.
        4 -> { val response = first as OfferResponse; if (response.fileName != null && response.fileId != null) { (second as () -> Unit).invoke() } }
        5 -> (first as (PromptKind) -> Unit).invoke(second as PromptKind)
        // Builds the search summary "what • where", falling back to a default label when empty
        6 -> { val h = second as MutableState<Search>; val txt = h.value; val what = txt.what; var s = ""; if (what != null && what.isNotBlank()) { s = what.trim() }; val l = txt.location; if (l != null && l.label.isNotBlank()) { val p = if (s.isNotBlank()) { "$s \u2022 " } else s; s = (p + l.label.trim()) }; if (s.isBlank()){(first as Context).getString(R.string.poste_nom_recherche)} else s }
        7 -> (first as (SelectableItem) -> Unit).invoke(second as SelectableItem)

        else -> { (first as CoroutineScope).launch(block = NotificationCenterLoadCoroutine(second as CompanyDetailViewModel)); Unit }
    }
}
