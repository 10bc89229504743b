/*
 * Renders the my-search form: a top bar, a description with a bold second part, and three rows
 * that sum up the chosen jobs, locations and contract types. A save button appears only while the
 * view model reports changes. Data comes into the composable from three view model state flows and
 * the contracts flow of its referential repository. Jobs and locations are edited on separate
 * navigation destinations, while contract types are edited in a local bottom sheet that writes
 * back through the search repository. The top bar arrow and system back share one check that asks
 * for confirmation before unsaved changes are lost, and saveMySearch leaves the screen on success
 * and shows a snackbar message either way.
 */
package app.mysearch

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.navigation.NavController
import app.dialog.HWBottomSheet
import app.buttons.HWButton
import app.buttons.HWIconButton
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.NavigationListFieldButton
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import dialogs.ForgetToSaveContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import modifiers.bottomBarPadding
import modifiers.noRippleClickable as clickableNoRipple
import androidx.compose.foundation.background
import com.beldevan.android.ui.compose.navigation.Destinations
import org.koin.androidx.compose.koinViewModel
import selection.MultiSelectionContent
import snackbar.HwSnackbarHostState as HWSnackbarHostState
import androidx.compose.material3.Text as HWText
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import topbar.TopBarView
import app.tracking2.Tracking as Tracker
import app.profile.MySearchViewModel

/**
 * rootNavController handles every navigation and pop here; snackbarHostState is only passed on to
 * saveMySearch.
 */
@Composable
fun MySearch(rootNavController: NavController, snackbarHostState: HWSnackbarHostState) {

    // The context is read here during composition because saveMySearch runs outside composition
    // and needs it for its snackbar messages.
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    val viewModel: MySearchViewModel = koinViewModel()
    val uiState by viewModel.searchState.collectAsState()
    // The value collected from loadingState is treated as "has unsaved changes": it controls the
    // save button and the leave confirmation.
    val hasChanges by viewModel.loadingState.collectAsState()
    val isSaving by viewModel.savingState.collectAsState()
    // remember(viewModel) keeps the same flow across recompositions, so collection does not
    // restart each time. Until the first emission, the contract sheet has an empty option list.
    val contractTypeOptions by remember(viewModel) { viewModel.referentialRepository.getContracts() }
        .collectAsState(initial = emptyList())

    val scrollState = rememberScrollState()
    // derivedStateOf only notifies readers when the boolean flips. Scrolling from 0 to 1 changes
    // it to true, but scrolling from 1 to 240 triggers no recomposition.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // Drives the when block at the end. It is held with remember, not rememberSaveable, so an open
    // sheet is lost on configuration change.
    var bottomSheet by remember { mutableStateOf(MySearchBottomSheet.NONE) }

    Tracker.TrackScreen(TrackingScreen.MY_SEARCH)

    Box(Modifier.background(LocalColors.current.background).fillMaxSize()) {
        Column(Modifier) {
            TopBarView(
                // Tapping the top bar scrolls back to the top of the form
                modifier = Modifier.clickableNoRipple(onClick = {
                    scope.launch { scrollState.animateScrollTo(0) }
                }),
                navigationIcon = {
                    HWIconButton(onClick = {
                        if (hasChanges && !isSaving) {
                            // isSaving is excluded, so a tap while a save is running pops straight
                            // away instead of asking again.
                            bottomSheet = MySearchBottomSheet.FORGET_TO_SAVE
                        } else {
                            rootNavController.popBackStack()
                        }
                    }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                title = stringResource(2131755933),
                isScrolled = isScrolled
            )
            Spacer(Modifier.height(LocalDimensions.current.medium))
            // The first string and the bold second string are joined by a single space.
            val description = buildAnnotatedString {
                append(stringResource(2131755929))
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(2131755930))
                }
            }
            HWText(
                modifier = Modifier.padding(
                    horizontal = LocalDimensions.current.medium,
                    vertical = LocalDimensions.current.small
                ),
                color = LocalColors.current.textSecondary,
                text = description
            )
            Column(
                Modifier.verticalScroll(scrollState)
                    .padding(top = LocalDimensions.current.xs, bottom = LocalDimensions.current.large)
            ) {
                // At most three labels are shown. For example, jobs A, B, C and D show "A, B, C".
                NavigationListFieldButton(
                    stringResource(2131755931),
                    stringResource(2131755923),
                    uiState.jobs.take(3).joinToString(", ") { it.label },
                    painterResource(2131165362)
                ) {
                    rootNavController.navigate(Destinations.Profile.MySearchAutocompleteJobModal)
                }
                NavigationListFieldButton(
                    stringResource(2131755932),
                    stringResource(2131755925),
                    uiState.locations.take(3).joinToString(", ") { it.label },
                    painterResource(2131165348)
                ) {
                    rootNavController.navigate(Destinations.Profile.MySearchAutocompleteLocationModal)
                }
                // Unlike jobs and locations, every contract label is listed, with no cap of three.
                NavigationListFieldButton(
                    stringResource(2131755927),
                    stringResource(2131755922),
                    uiState.contracts.joinToString(", ") { it.label },
                    painterResource(2131165376)
                ) {
                    // Contract types are edited in place through the sheet instead of on another
                    // destination.
                    bottomSheet = MySearchBottomSheet.CONTRACT_TYPES
                }
            }
        }
        // The button sits in the outer Box, outside the scrolling column, so it stays pinned to
        // the bottom while the form scrolls.
        if (hasChanges) {
            Column(
                Modifier.align(Alignment.BottomCenter)
                    .padding(top = LocalDimensions.current.medium)
                    .padding(horizontal = LocalDimensions.current.medium)
                    .bottomBarPadding()
            ) {
                // loading mirrors isSaving, so the button shows progress for the whole save.
                HWButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(2131755253),
                    onClick = { saveMySearch(viewModel, snackbarHostState, context, rootNavController) },
                    style = HWButtonStyle.L_PRIMARY,
                    loading = isSaving
                )
            }
        }
    }

    // Unsaved changes ask for confirmation before leaving
    BackHandler {
        if (hasChanges && !isSaving) {
            bottomSheet = MySearchBottomSheet.FORGET_TO_SAVE
        } else {
            rootNavController.popBackStack()
        }
    }

    // State remembered inside a branch lives only while that branch is composed, so it is dropped
    // when bottomSheet returns to NONE.
    when (bottomSheet) {
        MySearchBottomSheet.NONE -> Unit
        MySearchBottomSheet.CONTRACT_TYPES -> {
            // The draft is seeded from uiState.contracts each time the sheet opens. Edits stay
            // local until one of the commit callbacks below runs.
            var selectedContractTypes by remember { mutableStateOf(uiState.contracts) }
            HWBottomSheet(
                true,
                {
                    // Closing the sheet this way still commits the draft, then resets bottomSheet
                    // so the when block removes the sheet.
                    viewModel.mySearchRepository.addReferentials(selectedContractTypes)
                    bottomSheet = MySearchBottomSheet.NONE
                },
                content = { onClose ->
                    MultiSelectionContent(
                        stringResource(2131755927),
                        contractTypeOptions,
                        selectedContractTypes,
                        {
                            // The confirm action in the content commits the same draft before
                            // closing.
                            viewModel.mySearchRepository.addReferentials(selectedContractTypes)
                            onClose()
                        }
                    ) { selectedContractTypes = it }
                }
            )
        }
        MySearchBottomSheet.FORGET_TO_SAVE -> {
            // Dismissing this sheet only hides it and leaves the user on the screen with edits
            // intact.
            HWBottomSheet(
                true,
                { bottomSheet = MySearchBottomSheet.NONE },
                content = { onClose ->
                    Tracker.TrackScreen(TrackingScreen.MY_SEARCH_DID_FORGET)
                    ForgetToSaveContent(
                        {
                            // Saving from here closes the sheet first. The screen is popped only
                            // if saveMySearch succeeds.
                            onClose()
                            saveMySearch(viewModel, snackbarHostState, context, rootNavController)
                        },
                        {
                            // Discarding closes the sheet, calls refresh on the search repository
                            // and leaves without saving.
                            onClose()
                            viewModel.mySearchRepository.refresh()
                            rootNavController.popBackStack()
                        },
                        { onClose() }
                    )
                }
            )
        }
    }
}

// Fonction pour sauvegarder ma recherche
private fun saveMySearch(
    viewModel: MySearchViewModel,
    snackbarHostState: HWSnackbarHostState,
    context: Context,
    rootNavController: NavController
) {
    // The event is sent before the save starts, whether or not the save later succeeds.
    Tracker.trackEvent("marecherche_complete")
    // A new scope on the main dispatcher is not tied to the composition, so the save continues
    // after the screen leaves composition.
    CoroutineScope(Dispatchers.Main).launch {
        // fold runs exactly one of the two branches, depending on whether the save returned
        // success or failure.
        viewModel.saveMySearch().fold(
            onSuccess = {
                CoroutineScope(Dispatchers.Main).launch {
                    // The message is shown in its own coroutine, so popBackStack runs at once
                    // instead of waiting for the message.
                    showMyOffersUpdatedMessage(snackbarHostState, context)
                }
                rootNavController.popBackStack()
            },
            onFailure = {
                CoroutineScope(Dispatchers.Main).launch {
                    // On failure the screen stays open with the user's edits, and only the error
                    // message is shown.
                    showErrorMessage(snackbarHostState, context)
                }
            }
        )
    }
}
