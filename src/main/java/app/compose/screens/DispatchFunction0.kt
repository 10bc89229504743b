/*
 * Packs many small UI callbacks into one no-argument function object whose branch is picked by an
 * integer id, with the stored target and payload cast to whatever that branch needs. The casts
 * happen only when the function is invoked, so a wrong id or argument pairing fails there with a
 * ClassCastException, not at construction. Branches cover back navigation, forwarding a value to a
 * callback, clearing focus, launching a scroll, analytics, opening an email app and closing a
 * sheet.
 */
package app.compose.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.consent.ConsentEmail
import app.enterprise.Enterprise
import app.offer.response.OfferResponse
import app.search.ScrollStateCoroutine
import app.search.vm.SearchResultViewModel
import app.search.filters.SearchFilter
import app.tracking.TrackingManager
import app.tracking.trackSearchClick
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DispatchFunction0(
    private val id: Int,
    private val target: Any?,
    private val payload: Any?,
) : Function0<Unit> {
    /**
     * Takes the payload first and the NavController second, then reorders them into the primary
     * (id, target, payload) order.
     */
    constructor(payload: Any?, navController: NavController, id: Int) : this(id, navController, payload)

    override fun invoke() {
        when (id) {
            0 -> {
                val isDropdownExpanded =
                    payload as MutableState<Boolean>
                // When the dropdown is open, a press only collapses it. The back stack is popped
                // only when the dropdown is already closed.
                if (isDropdownExpanded.value) {
                    isDropdownExpanded.value = false
                } else {
                    (target as NavController).popBackStack()
                }
                return
            }

            // Reads the current text at invocation time, not when this object was built, so the
            // callback gets the latest value.
            1 -> {
                val text = (payload as MutableState<String>).value
                (target as Function1<String, Unit>).invoke(text)
                return
            }

            2 -> {
                val enterpriseId = (payload as Enterprise).enterpriseId
                (target as Function1<Long?, Unit>).invoke(enterpriseId)
                return
            }

            // Clears focus without forcing it, then selects the contract-types filter.
            3 -> {
                (target as FocusManager).clearFocus(false)
                (payload as MutableState<SearchFilter>).value =
                    SearchFilter.CONTRACTS_TYPES
                return
            }

            // Launches ScrollStateCoroutine on the target scope with the payload ScrollState and
            // returns without waiting for it.
            4 -> {
                (target as CoroutineScope)
                    .launch(
                        block = ScrollStateCoroutine(payload as ScrollState, null),
                    )
                return
            }

            // The payload callback runs before the pop, so it still runs while the current
            // destination is on top.
            5 -> {
                (payload as Function0<Unit>).invoke()
                (target as NavController).popBackStack()
                return
            }

            // Logs a card CTA click with the localized share-suggestion wording, then sets the
            // payload flag to true.
            6 -> {
                val wording =
                    (target as Context).getString(
                        R.string.dialog_suggestion_yesshare,
                    )
                TrackingManager
                    .trackEvent(
                        TrackingParam.CTA_CLICK.value,
                        mapOf(
                            TrackingParam.WORDING.value to wording,
                            TrackingParam.CTA_TYPE.value to TrackingCtaType.CARD.value,
                        ),
                        TrackingManager.defaultTrackers,
                    )
                (payload as MutableState<Boolean>).value = true
                return
            }

            7 -> {
                (target as Function1<Int?, Unit>).invoke(
                    (
                        payload
                            as OfferResponse
                    ).id,
                )
                return
            }

            8 -> {
                (target as Function1<ConsentEmail, Unit>).invoke(
                    payload
                        as ConsentEmail,
                )
                return
            }

            9 -> {
                val context = target as Context
                // ACTION_MAIN with CATEGORY_APP_EMAIL asks for the email app. NEW_TASK is needed
                // when the target Context is not an Activity.
                val intent =
                    Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_APP_EMAIL)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                // If no app handles the intent, startActivity throws ActivityNotFoundException and
                // the payload callback runs instead.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    (payload as Function0<Unit>).invoke()
                }
                return
            }

            10 -> {
                // Tracks the back click and resets the search controller before popping, so the
                // search is cleared when the user leaves the screen.
                val backCtaClicked = payload as SearchResultViewModel
                TrackingManager.trackSearchClick(
                    "search-back",
                )
                backCtaClicked.searchController.reset()
                (target as NavController).popBackStack()
                return
            }

            else -> {
                // Any id outside 0 to 10 lands here. It tracks a modal_closed event for the
                // autopromo sheet with the localized close wording, then calls the payload with
                // false.
                val wording = (target as Context).getString(R.string.button_close)
                TrackingManager
                    .trackEvent(
                        "modal_closed",
                        mapOf(
                            "event_info" to "sheet-autopromo",
                            "wording" to wording,
                        ),
                        TrackingManager.defaultTrackers,
                    )
                (payload as Function1<Boolean, Unit>).invoke(false)
                return
            }
        }
    }
}
