/*
 * Draws the search form that edits a job, a location and contract filters, and starts the search.
 * SearchForm reads several view model flows as Compose state and picks its layout from the form
 * state: the full form in Form, or one focused field with recent entries and suggestions while a
 * job or a location is being selected. Two effects feed the typed field text to the view model's
 * autocomplete calls, and geolocation runs through SearchFormLocationCoroutine, which clears the
 * flag this screen raises. The search button and the location coroutine both report failures
 * through handleGeolocationError, which turns the error type into a snackbar message.
 */
package app.search.tunnel

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.buttons.HWButton
import app.buttons.HWIconButton
import com.beldevan.android.R
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.exception.GeolocationException
import com.beldevan.android.exception.GeolocationNotActivateException
import com.beldevan.android.exception.GeolocationNotFoundException
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth
import extensions.Blocked
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loading.HWCircularProgressIndicator
import androidx.compose.foundation.layout.navigationBarsPadding
import app.modifier.clickableOnceWithLabel
import com.beldevan.android.ui.compose.navigation.Destinations
import org.koin.androidx.compose.koinViewModel
import search.ui.RecentSearches
import snackbar.HwSnackbarHostState
import suggestions.SearchSuggestions
import theme.HwTheme
import app.search.vm.SearchFormViewModel
import java.text.NumberFormat

/**
 * Every callback in this screen goes to the view model, the NavController or one of the passed
 * lambdas; the screen keeps only the two loading flags as local state.
 */
@Composable
fun SearchForm(
    navController: NavController,
    snackbarHostState: HwSnackbarHostState,
    onTapToClose: () -> Unit,
    goToSearch: () -> Unit
) {
    val viewModel = koinViewModel<SearchFormViewModel>()
    val context = LocalContext.current
    // collectAsState with no initial value reads each StateFlow's current value, so the first
    // frame already shows the view model's data.
    val recentSearchesList = viewModel.historyFlow.collectAsState()
    val searchStateFlow = viewModel.formStateFlow.collectAsState()
    val searchSuggestedState = viewModel.locationSuggestionsState.collectAsState()
    val searchCounterState = viewModel.counter.collectAsState()
    val searchSearchState = viewModel.searchState.collectAsState()
    // Kept as a state object, not only a delegate, so RecentSearchLambda can set the same flag
    // that drives the search button's spinner.
    val loadingState = remember { mutableStateOf(false) }
    var loading by loadingState
    // Passed to SearchFormLocationCoroutine, which sets it back to false when the location request
    // ends.
    val locationLoading = remember { mutableStateOf(false) }
    // derivedStateOf yields a Boolean, so readers of isFormState recompose only when the state
    // enters or leaves Form, not on every other change.
    val isFormState by remember {
        derivedStateOf { currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.Form }
    }
    // Used as the fill fraction below: the form fills 100% of the space in Form and animates down
    // to 90% over 300 ms in either selecting state.
    val alpha by animateFloatAsState(
        targetValue = if(isFormState) 1f else 0.9f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )
    val suggestedState by searchSuggestedState

    // Keyed on Unit, so each collector starts once while the form is shown; collectLatest cancels
    // the autocomplete call for an older text when a newer one arrives, so only the latest query
    // finishes.
    LaunchedEffect(Unit, block = {
        snapshotFlow { viewModel.autocompleteJob.text }
            .collectLatest { viewModel.runAutocompleteJob(it) }
    })
    LaunchedEffect(Unit, block = {
        snapshotFlow { viewModel.autocompleteLocationJob.text }
            .collectLatest { viewModel.runAutocompleteLocation(it) }
    })

    // Blocked is applied only while in Form.
    Column(modifier = Modifier
        .fillMaxSize(alpha).let { modifier ->
            if (isFormState) {
                modifier.Blocked()
            } else {
                modifier
            }
        },
        verticalArrangement = Arrangement.SpaceEvenly
    ) { // Form
        Column(modifier = Modifier
            .fillMaxSize(1f)
            .weight(1f)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = HwTheme.spacing.medium)
                    .padding(top = HwTheme.spacing.small),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Outside Form the top row shows only a back button that returns to the form; in
                // Form the Spacer pushes a close button to the end, which calls the caller's
                // onTapToClose.
                if (currentState(searchStateFlow) != SearchFormViewModel.SearchFormState.Form) {
                    HWIconButton(
                        onClick = remember(viewModel) { { viewModel.onCloseForm() } }
                    ) {
                        Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
                    }
                }
                if (currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.Form) {
                    Spacer(modifier = Modifier.weight(1f))
                    HWIconButton(
                        onClick = onTapToClose
                    ) {
                        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
                    }
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = HwTheme.spacing.large),
                verticalArrangement = Arrangement.spacedBy(HwTheme.spacing.large)
            ) {
                // The job field shows in Form and while selecting a job, and it is focused only in
                // the second case; the location field below works the same way.
                if (currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.Form ||
                    currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.SelectingJob)
                    SearchTunnelAutocompleteField(
                        title = stringResource(R.string.jobLabel),
                        state = viewModel.autocompleteJob,
                        hintText = searchSearchState.value.what,
                        hint = stringResource(R.string.jobHint),
                        isFocused = currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.SelectingJob,
                        onTapToClear = remember(viewModel) { {viewModel.clearJob()} },
                        onTapToOpen = remember(viewModel) { {viewModel.selectJob()} },
                        onClose = remember(viewModel) { {viewModel.onCloseForm()} }
                    )
                if (currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.Form ||
                    currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.SelectingLocation)
                    SearchTunnelAutocompleteField(
                        title = stringResource(R.string.locationLabel),
                        state = viewModel.autocompleteLocationJob,
                        hintText = searchSearchState.value.location?.label,
                        hint = stringResource(R.string.locationHint),
                        isFocused = currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.SelectingLocation,
                        onTapToClear = remember(viewModel) { { viewModel.clearLocation() }} ,
                        onTapToOpen = remember(viewModel) { { viewModel.selectLocation() }},
                        onClose = remember(viewModel) { {viewModel.onCloseForm()} }
                    )
                if (currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.Form)
                    // This field has a fresh local text state that is not tied to the view model,
                    // and its hint lists the contract labels joined by " • ", for example "A • B"
                    // for two contracts. Opening it navigates to the contract filter screen.
                    SearchTunnelAutocompleteField(
                        title = stringResource(R.string.radiusLabel),
                        state = rememberTextFieldState(),
                        hintText = searchSearchState.value.contracts.joinToString(" • ") { it.label },
                        hint = stringResource(R.string.radiusHint),
                        isFocused = false,
                        onTapToClear = remember(viewModel) {{ viewModel.clearContracts() }},
                        onTapToOpen = remember(navController) {{ navController.navigate(Destinations.Search.SearchTunnelContractFilter) }},
                        onClose = remember(viewModel) {{ viewModel.updateCounterTemporarySearch() }},
                    )
                // The when branches match the same states as the field conditions above, so the
                // content below matches the fields shown.
                when (currentState(searchStateFlow)) {
                    is SearchFormViewModel.SearchFormState.Form -> {
                        // The reset link appears once any criterion is set: a job, a location or
                        // at least one contract. With none set, the recent searches appear in its
                        // place.
                        val search = viewModel.searchState.value
                        if (search.what != null || search.location != null || search.contracts.isNotEmpty()) {
                            Text(
                                text = stringResource(R.string.resetSearch),
                                modifier = Modifier
                                    .padding(top = HwTheme.spacing.xLarge)
                                    .clickableOnceWithLabel(
                                        stringResource(R.string.resetSearch),
                                        remember(viewModel) { { viewModel.resetSearch() } }
                                    ),
                                style = HwTheme.typography.body
                            )
                        } else {
                            RecentSearches(
                                modifier = Modifier.padding(top = HwTheme.spacing.xLarge),
                                listRecentSearch = recentSearchesList.value,
                                // The button spinner also covers searches started from a
                                // recent entry.
                                onTapOnItem = remember(viewModel, snackbarHostState, context) {
                                    RecentSearchLambda(viewModel, snackbarHostState, loadingState, context, goToSearch)
                                }
                            )
                        }
                    }
                    is SearchFormViewModel.SearchFormState.SelectingJob -> {
                        // While a job is being chosen with an empty field, recent searches become
                        // distinct job texts, each wrapped in a Search holding only what. For
                        // example, history jobs "dev", null, "dev", "chef" become two entries:
                        // "dev" and "chef".
                        val jobField = viewModel.autocompleteJob
                        if (jobField.text.isBlank()) {
                            RecentSearches(
                                modifier = Modifier.padding(top = HwTheme.spacing.xLarge),
                                listRecentSearch = recentSearchesList.value
                                    .mapNotNull { it.what }
                                    .distinct()
                                    .map { Search().copy(what = it) },
                                onTapOnItem = { viewModel.selectRecentJob(it) }
                            )
                        }
                        // Suggestions render in both selecting states, and the recent list shows
                        // only while the field text is blank. The job list keeps focus, the
                        // location list does not, and taps go to different view model handlers.
                        SearchSuggestions(
                            isJobField = true,
                            suggestions = suggestedState,
                            query = jobField.text.toString(),
                            keepFocus = true,
                            onClick = viewModel::selectCity,
                            showGeolocation = false,
                            isLoading = false,
                            backgroundColor = HwTheme.colors.background,
                            modifier = Modifier.padding(horizontal = HwTheme.spacing.horizontalPadding)
                        )
                    }
                    is SearchFormViewModel.SearchFormState.SelectingLocation -> {
                        val locationField = viewModel.autocompleteLocationJob
                        if (locationField.text.isBlank()) {
                            Row(
                                modifier = Modifier
                                    .padding(bottom = HwTheme.spacing.xLarge)
                                    .clickableOnceWithLabel(
                                        stringResource(R.string.geolocationLabel),
                                        remember(context, viewModel, snackbarHostState) {
                                            {
                                                // The flag check drops taps while a request is
                                                // running. It is set before launch so the spinner
                                                // shows at once.
                                                if (!locationLoading.value) {
                                                    locationLoading.value = true
                                                    // viewModelScope ties the request to the view
                                                    // model's lifetime, so it keeps running if this
                                                    // composable leaves the composition.
                                                    viewModel.viewModelScope.launch {
                                                        val coroutine = SearchFormLocationCoroutine(context, viewModel, locationLoading, snackbarHostState)
                                                        coroutine.run()
                                                    }
                                                }
                                            }
                                        }
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(HwTheme.spacing.medium),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The geolocation icon and the spinner share a 12 dp slot, so the
                                // row keeps its size while loading.
                                if (!locationLoading.value) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_geolocation),
                                        contentDescription = "",
                                        modifier = Modifier.size(12.dp)
                                    )
                                } else {
                                    HWCircularProgressIndicator(
                                        color = HwTheme.colors.primary,
                                        modifier = Modifier.size(12.dp),
                                        strokeWidth = HWCircularProgressIndicatorStrokeWidth.THIN
                                    )
                                }
                                Text(
                                    text = stringResource(R.string.geolocationLabel),
                                    style = HwTheme.typography.body
                                )
                            }
                            // Unlike the job list, recent locations are not deduplicated: each
                            // history entry with a location yields one Search holding only that
                            // location, and entries without one are dropped.
                            RecentSearches(
                                modifier = Modifier.padding(top = HwTheme.spacing.xLarge),
                                listRecentSearch = recentSearchesList.value.mapNotNull { recentSearch ->
                                    if (recentSearch.location != null) {
                                        Search().copy(location = recentSearch.location)
                                    } else {
                                        null
                                    }
                                },
                                onTapOnItem = { viewModel.selectRecentLocation(it) }
                            )
                        }
                        SearchSuggestions(
                            isJobField = false,
                            suggestions = suggestedState,
                            query = locationField.text.toString(),
                            keepFocus = false,
                            onClick = viewModel::selectReferentialItem,
                            showGeolocation = false,
                            isLoading = false,
                            backgroundColor = HwTheme.colors.background,
                            modifier = Modifier.padding(horizontal = HwTheme.spacing.horizontalPadding)
                        )
                    }
                }
            }
        }
        // The search button exists only in Form, so selecting a job or location hides it.
        if (currentState(searchStateFlow) == SearchFormViewModel.SearchFormState.Form) { // Search button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HwTheme.spacing.horizontalPadding)
                    .padding(top = HwTheme.spacing.verticalPadding)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.BottomCenter
            ) {
                val counter = searchCounterState.value
                // counter is both the plural quantity and the format argument, so the chosen
                // wording and the shown number always agree.
                val buttonText = pluralStringResource(R.plurals.mapButton, counter, counter)
                // Formats each standalone number of the label
                val formattedText = Regex("(?<=\\s|^)(\\d+)(?=\\s|$)").replace(buttonText) {
                    // The regex matches only digit runs bounded by whitespace or the ends of the
                    // text. In an English locale, "12345 offers" becomes "12,345 offers", while
                    // digits attached to letters stay as they are.
                    NumberFormat.getInstance().format(it.value.toLong())
                }
                // The button is disabled when the counter is 0, so a search with no results cannot
                // be started.
                HWButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = formattedText,
                    onClick = {
                        viewModel.viewModelScope.launch {
                            // This flag is the same loadingState passed to RecentSearchLambda, so
                            // recent-entry searches and this button drive one spinner.
                            loading = true
                            // Any failure from search goes to handleGeolocationError; errors that
                            // are not geolocation exceptions get the unknown-error message.
                            viewModel.search()
                                .onSuccess { goToSearch() }
                                .onFailure { handleGeolocationError(it, snackbarHostState, context) }
                            loading = false
                        }
                    },
                    style = HWButtonStyle.XL_PRIMARY,
                    enabled = counter > 0,
                    loading = loading
                )
            }
        }
    }
}

/**
 * Reading State.value during composition subscribes the caller, so each check of the form state
 * recomposes when the flow emits.
 */
private fun currentState(state: State<SearchFormViewModel.SearchFormState>) = state.value

/**
 * The two specific exception types are tested before GeolocationException, so if they extend it
 * they still get their own message. A null error falls through to the unknown-error text. The
 * function suspends while showSnackbar runs.
 */
suspend fun handleGeolocationError(error: Throwable?, snackbarHostState: HwSnackbarHostState, context: Context) {
    snackbarHostState.showSnackbar(
        message = AnnotatedString(when(error) {
            is GeolocationNotFoundException -> context.resources.getString(R.string.geo_error_not_found)
            is GeolocationNotActivateException -> context.resources.getString(R.string.geo_error_not_activated)
            is GeolocationException -> context.resources.getString(R.string.geo_error_any)
            else -> context.resources.getString(R.string.geo_error_unknown)
        }),
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.BOTTOM
    )
}
