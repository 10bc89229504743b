/*
 * Builds a reset callback that writes a fixed value into state, chosen by stateIndex. Indices 0 to
 * 3 close a sheet with its matching constant, 4 and 5 record a search-update click and return to
 * the search form, and any other index records the personalisation event and stores true. The
 * caller must pair each index with a state of that value's type.
 */
package app.offers.detail

import androidx.compose.runtime.MutableState
import app.home.HomeSheet
import app.resume.experience.EditionMode
import app.resume.training.SheetState
import app.jobs.filters.StatusEnum
import app.tracking2.Tracking
import app.tracking2.FilterTracking

private fun resetSheetStateAction(stateIndex: Int, state: MutableState<Any>): () -> Unit = {
    when(stateIndex) {
        0 -> state.value =
            ProfileTabEnum.NO_SHEET
        1 -> state.value =
            app.resume.experience.EditionMode.NONE
        2 -> state.value =
            app.resume.training.SheetState.NONE
        3 -> state.value = HomeSheet.NO_SHEET
        4 -> {
            FilterTracking.trackSearchClick(tracking = Tracking.instance, value = "search-update")
            state.value = StatusEnum.SEARCH_FORM
        }
        5 -> {
            FilterTracking.trackSearchClick(tracking = Tracking.instance, value = "search-update")
            state.value = StatusEnum.SEARCH_FORM
        }
        else -> {
            Tracking.instance.trackEventWithoutParams("rgpd_personalize")
            state.value = true
        }
    }
}
