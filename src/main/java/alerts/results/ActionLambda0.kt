/*
 * Each function builds a click handler as a lambda that captures its view model, state holders or
 * navigation object, so nothing runs until the screen invokes it. The refresh handler empties the
 * offer cache and then reloads. The back handler either resets the save step or hands off to
 * navController. The save handler clears focus, saves, then calls onSaved. The skip handler
 * records a tracking event before continuing the apply tunnel.
 */
package alerts.results

import account.PersonalInfoEditViewModel
import alerts3.AlertOffersViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.showRefreshError
import applytunnel.continueApplyTunnel
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import params.trackingParamsOf
import save.SaveState
import snackbar.HwSnackbarHostState
import app.tracking2.Tracking
import tunnel.ApplyTunnelState

/**
 * Vide les offres chargées puis relance leur chargement, avec une snackbar en cas d'erreur.
 */
internal fun onRefreshClick(
    viewModel: AlertOffersViewModel,
    context: Context,
    coroutineScope: CoroutineScope,
    snackbarHostState: HwSnackbarHostState,
): () -> Unit = {
    val onError: () -> Unit = { showRefreshError(context, coroutineScope, snackbarHostState) }
    viewModel.offersCache.items.clear()
    viewModel.viewModelScope.launch {
        // The cache is cleared synchronously, before this launch, so the list empties at once. The
        // reload runs in viewModelScope, not in the passed coroutineScope, which only serves the
        // error snackbar.
        viewModel.loadOffers(onError)
    }
}

/**
 * L'utilisateur a cliqué sur l'icône de retour.
 */
internal fun onBackPressed(
    navController: k2.l_2,
    isFormSentInsideConfirmationDialog: MutableState<Boolean>,
    currentStep: MutableState<SaveState>,
    isLoadingState: MutableState<Boolean>,
): () -> Unit = {
    if (isFormSentInsideConfirmationDialog.value) {
        // This check comes first, so a form sent from the confirmation dialog resets the step to
        // NOT_SAVED even while loading, and no navigation happens.
        currentStep.value = SaveState.NOT_SAVED
    } else if (!isLoadingState.value) {
        // While loading, back does nothing. Otherwise q is called on navController.
        navController.q()
    }
}

/**
 * Retire le focus puis enregistre le formulaire.
 */
internal fun onSaveClick(
    focusManager: FocusManager,
    coroutineScope: CoroutineScope,
    viewModel: PersonalInfoEditViewModel,
    onSaved: () -> Unit,
): () -> Unit = {
    focusManager.clearFocus(false)
    coroutineScope.launch {
        // onSaved runs only after save returns inside the same coroutine. If save throws, onSaved
        // is skipped.
        viewModel.save()
        onSaved()
    }
}

/**
 * L'utilisateur passe la création d'alerte : suivi de l'évènement puis suite du tunnel.
 */
internal fun onSkipCreateAlert(
    viewModel: ApplyTunnelViewModel,
    tunnelState: ApplyTunnelState,
    navController: k2.l_2,
    onClickSkip: () -> Unit,
): () -> Unit = {
    Tracking.trackEvent(
        "alert_skip",
        trackingParamsOf(TrackingParam.EVENT_INFO.value, "rebond / mes-alertes"),
        Tracking.defaultTrackers
    )
    continueApplyTunnel(viewModel, tunnelState, navController, onClickSkip, true)
}
