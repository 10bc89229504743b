/*
 * Packs several unrelated lambdas into one class that dispatches on kind. Kind 0 shows a masking
 * toast, kind 1 adds a graph to a navigation builder, and any other value fills a lazy list with a
 * header, titled groups and an optional loader. Each branch casts the receiver and slots to the
 * types it expects, so a wrong type fails only when the lambda is invoked.
 */
package app.offers.ui

import Y.j0_2
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.lifecycle.V_2
import androidx.navigation.NavGraphBuilder
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.navigation.helloworkResumeGraph
import k2.J_2
import k2.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import masking.MaskedOfferEvent
import sections.SectionEntry
import sections.SectionTitle
import sections.SectionsHeader
import sections.SectionsLoader
import snackbar.HwSnackbarHostState

/**
 * Single-argument lambda shared by several screens; [kind] selects which body runs
 * and the captured values are read from [first]..[fourth].
 */
class OfferNavContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Unit {

    /**
     * Builds the kind 1 form; the host state goes into the first slot and the controller into the
     * second, matching that branch's casts.
     */
    constructor(
        navController: l_2,
        navEntry: J_2,
        snackbarHostState: HwSnackbarHostState,
        owner: V_2,
    ) : this(1, snackbarHostState, navController, navEntry, owner)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val event = receiver as MaskedOfferEvent
                val toastPosition = third as HwSnackbarPosition
                val unmaskOffer = fourth as (Int) -> Unit
                val snackbarHostState = first as HwSnackbarHostState
                val context = second as Context
                // Unlike MaskingOfferToast, this launches in a new main-thread scope that nothing
                // here keeps or cancels.
                CoroutineScope(Dispatchers.Main).launch {
                    maskingOfferToastAction(event, snackbarHostState, context, toastPosition, unmaskOffer)
                }
            }
            1 -> {
                val builder = receiver as NavGraphBuilder
                builder.helloworkResumeGraph(
                    second as l_2,
                    third as J_2,
                    first as HwSnackbarHostState,
                    fourth as V_2,
                )
            }
            else -> {
                val scope = receiver as LazyListScope
                val headerState = first as j0_2<*>
                scope.item { SectionsHeader(headerState) }
                // The second slot's value is cast to a map from title to entries; each key gives a
                // title row, then one row per entry.
                val sections = (second as j0_2<*>).value as Map<String, List<Any?>>
                for ((key, value) in sections) {
                    scope.item { SectionTitle(key) }
                    val navController = third as l_2
                    scope.items(value) { item -> SectionEntry(item, navController) }
                }
                // A loader row follows all groups only while the fourth slot's value is true.
                if ((fourth as j0_2<*>).value as Boolean) {
                    scope.item { SectionsLoader() }
                }
            }
        }
    }
}
