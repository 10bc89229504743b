/*
 * Dispatches one of twelve single-argument callbacks, chosen by kind, each casting p1 and the
 * captured target to the types its branch expects. Kinds 0 to 10 each have their own branch, and
 * every other value, including negatives, runs the last one. A kind paired with the wrong argument
 * type fails with a cast exception instead of being skipped. Every branch returns Unit except kind
 * 9, which returns a Boolean.
 */
package app.di.wiring

import app.jalrito.ItemPickerViewModel
import viewmodel.sheets.SortListMyOffersSheetViewModel
import viewmodel.sheets.ToggleSortMyOffersAction
import app.profile.MySituationViewModel
import app.offers.detail.MappingFunction1
import app.offer.model.MaskedOffer
import app.offer.model.SerpOffer
import app.offerslist.OffersListViewModel
import app.prompt.PromptKind
import app.search.vm.SearchResultViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.tracking.models.EvriLioStatus

/**
 * Single-argument callbacks on [target], the one run being selected by [kind].
 */
class ActionHandler(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as k2.l_2).q()
                Unit
            }
            1 -> {
                val offer = p1 as SerpOffer
                val viewModel = target as OffersListViewModel
                // The current bookmarkedIds set decides the direction. An id already in it is
                // unselected and its notification removed. Otherwise the offer is selected and a
                // notification status is stored under its id with the company name.
                val isBookmarked = viewModel.bookmarkedIds.value.contains(offer.offerId)
                val notificationRepository = viewModel.notificationRepository
                val bookmarksRepository = viewModel.myBookmarksRepository
                val offerId = offer.offerId
                if (isBookmarked) {
                    bookmarksRepository.unselectItem(offer)
                    notificationRepository.removeItem(offerId)
                } else {
                    bookmarksRepository.selectItem(offer)
                    notificationRepository.setItemStatus(offerId, offer.companyName)
                }
                Unit
            }
            2 -> {
                // items.last() throws NoSuchElementException on an empty list, so this branch
                // needs at least one element, and only the final element is deselected.
                val items = p1 as List<*>
                val item = items.last() as ReferentialItem
                (target as ItemPickerViewModel).deselectItem(item)
                Unit
            }
            3 -> {
                val builder = p1 as Wc.a_2
                // Adds each entry of the target's e map to the builder, keyed by its String key
                // with the descriptor of its value. A non-String key or a value of another type
                // fails the cast partway through the loop, after earlier entries were already
                // added.
                for (entry in (target as Uc.d_2).e.entries) {
                    Wc.a_2.a(builder, entry.key as String, (entry.value as Uc.a_2<*>).descriptor)
                }
                Unit
            }
            4 -> {
                val item = p1 as ReferentialItem
                (target as MySituationViewModel).mySituationRepository
                    .setReferentialItem(item)
                Unit
            }
            5 -> {
                // A null or non-Int argument fails the cast before g is called.
                val intValue = p1 as Int
                (target as Y.g0_2).g(intValue)
                Unit
            }
            6 -> {
                val items = p1 as List<*>
                // The list is forwarded unchanged, with a fixed false as the second argument.
                @Suppress("UNCHECKED_CAST")
                (target as Function2<Any?, Any?, Any?>).invoke(items, false)
                Unit
            }
            7 -> {
                val maskedOffer = p1 as MaskedOffer
                (target as SearchResultViewModel).maskOffer(maskedOffer)
                Unit
            }
            8 -> {
                // true maps to AUTHORIZED and false to DENIED. A null p1 fails the Boolean cast,
                // so no status is written.
                val status = if (p1 as Boolean) EvriLioStatus.AUTHORIZED else EvriLioStatus.DENIED
                @Suppress("UNCHECKED_CAST")
                (target as Y.j0_2<EvriLioStatus>).value = status
                Unit
            }
            9 -> {
                // Returns true only when both prompt kinds have an equal level, so two different
                // kinds at the same level still compare equal.
                val other = p1 as PromptKind
                (target as PromptKind).level == other.level
            }
            10 -> {
                val builder = p1 as k2.M_2
                // Pops up to the start destination of the graph
                builder.a(k2.E_2.a_2.a((target as k2.J_2).j()).t, MappingFunction1(5))
                builder.b = true
                builder.c = true
                Unit
            }
            else -> {
                // The checked state and the view model are wrapped in a ToggleSortMyOffersAction
                // that is handed to A.g_2.y. This branch does nothing more than build and pass it.
                val isChecked = p1 as Boolean
                val viewModel = target as SortListMyOffersSheetViewModel
                A.g_2.y(
                    Jc.G_2.a(Jc.W_2.a),
                    null,
                    null,
                    ToggleSortMyOffersAction(viewModel, isChecked, null),
                    3
                )
                Unit
            }
        }
    }
}
