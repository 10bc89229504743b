/*
 * A click handler whose effect depends on the status of the current OfferResponse, read from the
 * captured MutableState. Some statuses send the user to notification management settings, one
 * starts the resume picker through two ActivityResultLaunchers, and any other status does nothing.
 * The status goes through a switch-map table in ResponseDetailViewKt, so which enum constants fall
 * into which bucket is decided there.
 */
package app.responses.detail;

import runtime.MutableState;

import android.content.Context;

import com.beldevan.android.core.models.response.OfferResponseStatus;
import com.beldevan.android.ui.compose.navigation.Destinations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.NavController;

import app.offer.response.OfferResponse;

import snackbar.SnackbarHostState;

import scope.CoroutineScope;

import result.ActivityResultLauncher;

public final class OfferStatusNavigator implements Function0 {
    public final NavController $navigator;
    public final MutableState $stateFlow$delegate;
    public final ActivityResultLauncher $onAccept;
    public final ActivityResultLauncher $onDecline;
    public final Context $context;
    public final CoroutineScope $coroutineScope;
    public final SnackbarHostState $snackbarHostState;

    public OfferStatusNavigator(NavController navigator, MutableState stateFlow, ActivityResultLauncher item, ActivityResultLauncher launcher, Context context, CoroutineScope coroutineScope, SnackbarHostState snackbarHostState) {
        this.$navigator = navigator;
        this.$stateFlow$delegate = stateFlow;
        this.$onAccept = item;
        this.$onDecline = launcher;
        this.$context = context;
        this.$coroutineScope = coroutineScope;
        this.$snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke() {
        Context context;
        CoroutineScope coroutineScope;
        SnackbarHostState snackbarHostState;
        OfferResponse value = (OfferResponse) this.$stateFlow$delegate.getValue();
        OfferResponseStatus status = value != null ? value.status : null;
        // A missing response or a missing status gives -1, which leads to the do-nothing path.
        // Otherwise the status ordinal indexes the table.
        int index = status == null ? -1 : ResponseDetailViewKt.ResponseDetailSwitchMaps.$SwitchMap$com$beldevan$android$core$models$response$OfferResponseStatus[status.ordinal()];
        // Indices 1 and 2 navigate. Index 3 calls launchResumePicker with both launchers, the
        // context, the scope and the snackbar host. Any other index, including -1 and 0, returns
        // Unit with no effect.
        if (index != 1 && index != 2) {
            if (index == 3) {
                context = this.$context;
                coroutineScope = this.$coroutineScope;
                snackbarHostState = this.$snackbarHostState;
                ResponseDetailViewKt.launchResumePicker(this.$onAccept, this.$onDecline, context, coroutineScope, snackbarHostState);
            }
        } else {
            Destinations.Settings.NotificationManagement notificationDetail = Destinations.Settings.NotificationManagement.INSTANCE;
            NavController.navigate(this.$navigator, notificationDetail, null, 6);
        }
        return Unit.INSTANCE;
    }
}
