/*
 * Packs three unrelated click actions into one no-argument callable, chosen by which constructor
 * built it. Each constructor writes its arguments into the same Any-typed fields, and invoke()
 * casts them back according to mode, so a field's meaning depends on the mode. For example,
 * navigator holds a snackbar host in mode 0, a tunnel view model in mode 1 and a nav controller in
 * mode 2. Mode 0 fetches search results, mode 1 saves or flags a cover letter, and mode 2 checks a
 * pre-qualification answer.
 */
package app.search.tunnel

import android.content.Context
import androidx.compose.runtime.MutableState
import app.apply.smartapply.NavigationHandler
import app.apply.ui.saveLetterCover
import app.apply.viewmodel.CoverLetterViewModel
import androidx.navigation.NavController
import app.offer.model.OfferPreQualificationAnswer
import app.search.vm.SearchFormViewModel
import app.tracking2.Tracking
import app.tracking2.trackSearchClick
import snackbar.HwSnackbarHostState as SnackbarHandler
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TunnelActionLambda : () -> Unit {

    // Which of the three actions in invoke() this instance runs, set by the constructor used
    private val mode: Int
    private val owner: Any
    private val onDone: Any
    private val navigator: Any
    private val loadingState: MutableState<Boolean>
    private val context: Any

    /**
     * Mode 0 stores the search view model, snackbar host and context that the new-search fetch
     * uses.
     */
    constructor(
        searchFormViewModel: SearchFormViewModel,
        snackbarHostState: SnackbarHandler,
        loading: MutableState<Boolean>,
        localContext: Context,
        onSearchClick: () -> Unit
    ) {
        mode = 0
        loadingState = loading
        owner = searchFormViewModel
        onDone = onSearchClick
        navigator = snackbarHostState
        context = localContext
    }

    /**
     * In mode 1, onDone keeps the recentSearchState flag and context keeps the NavController,
     * whatever the parameter names suggest.
     */
    constructor(
        coverLetterViewModel: CoverLetterViewModel,
        recentSearchState: MutableState<Boolean>,
        loading: MutableState<Boolean>,
        nearbySearchState: ApplyTunnelViewModel,
        appInfoState: NavController
    ) {
        mode = 1
        loadingState = loading
        owner = coverLetterViewModel
        onDone = recentSearchState
        navigator = nearbySearchState
        context = appInfoState
    }

    /**
     * In mode 2, onDone keeps the ApplyTunnelViewModel and context keeps the title string, which
     * is sent as tracking wording.
     */
    constructor(
        viewModel: OfferPreQualificationAnswer,
        tracking: ApplyTunnelViewModel,
        nav: NavController,
        title: String,
        loading: MutableState<Boolean>
    ) {
        mode = 2
        loadingState = loading
        owner = viewModel
        onDone = tracking
        navigator = nav
        context = title
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                Tracking.trackSearchClick("new-search")
                loadingState.value = true
                val viewModel = owner as SearchFormViewModel
                // The fetch runs on the main dispatcher, so the loading flag and the callbacks are
                // touched on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    val result = viewModel.fetchSearchResult()
                    result.onSuccess {
                        loadingState.value = false
                        (onDone as () -> Unit)()
                    }.onFailure { throwable ->
                        loadingState.value = false
                        handleGeolocationError(
                            error = throwable,
                            snackbarHostState = navigator as SnackbarHandler,
                            context = context as Context
                        )
                    }
                }
            }
            1 -> {
                val viewModel = owner as CoverLetterViewModel
                // A blank cover letter is not saved; instead both the onDone flag and the loading
                // flag are set to true.
                if (viewModel.coverLetterState.text.toString().isBlank()) {
                    (onDone as MutableState<Boolean>).value = true
                    loadingState.value = true
                } else {
                    saveLetterCover(
                        state = viewModel,
                        model = navigator as ApplyTunnelViewModel,
                        navController = context as NavController
                    )
                }
            }
            else -> {
                val key = (owner as OfferPreQualificationAnswer).key
                val viewModel = onDone as ApplyTunnelViewModel
                // Without pre-qualification data every answer is accepted
                val isSuccess = viewModel.applyState.preQualification?.acceptedAnswers?.contains(key) ?: true
                if (isSuccess) {
                    val navController = navigator as NavController
                    val navHandler = NavigationHandler(3, navController)
                    navController.navigate(Destinations.Offer.ApplyForm) { navHandler(this) }
                } else {
                    loadingState.value = true
                }
                // Tracking runs on both branches, after the navigation or flag update, and
                // isSuccess picks the event name.
                Tracking.trackOfferEvent(
                    eventName = if (isSuccess) "product.preselect_question_success"
                    else "product.preselect_question_reject",
                    offer = viewModel.applyState,
                    origin = viewModel.origin,
                    params = mapOf(TrackingParam.WORDING.value to (context as String)),
                    targets = Tracking.defaultTrackers
                )
            }
        }
    }
}
