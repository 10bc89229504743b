/*
 * Replays one of two snackbar-related composables with the given Composer, chosen by the
 * constructor. Mode 0 shows MaskedOfferToast from an event flow, a position and a Boolean
 * callback. Mode 1 shows RSELabelsFilterView from a filters view model and two Function0
 * callbacks. The snackbar host is the one typed field shared by both modes.
 */
package app.offers.ui;

import app.onboarding.ui.OnboardingScreens;
import app.search.filters.SearchFiltersSheetViewModel;

import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition;

import events.EventFlow;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

import search.filters.checkablelist.RSELabelsFilterViewKt;

import snackbar.SnackbarHostState;

public final class SnackbarWrapper implements Function2 {
    public final int mode;
    /**
     * EventFlow in mode 0 and SearchFiltersSheetViewModel in mode 1.
     */
    public final Object host;
    /**
     * HwSnackbarPosition in mode 0, and a Function0 callback in mode 1.
     */
    public final Object position;
    /**
     * Function1 taking a Boolean in mode 0, and Function0 in mode 1. It is typed as the common
     * Function so that one field serves both.
     */
    public final Function onShow;
    public final SnackbarHostState snackbarHost;

    public SnackbarWrapper(SnackbarHostState snackbarHost, SearchFiltersSheetViewModel host, Function0<Unit> position, Function0<Unit> onShow, int flags) {
        this.mode = 1;
        this.snackbarHost = snackbarHost;
        this.host = host;
        this.position = position;
        this.onShow = onShow;
    }

    public SnackbarWrapper(EventFlow host, SnackbarHostState snackbarHost, HwSnackbarPosition position, Function1<? super Boolean, Unit> onShow, int flags) {
        this.mode = 0;
        this.host = host;
        this.snackbarHost = snackbarHost;
        this.position = position;
        this.onShow = onShow;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer object = (Composer) $composer;
        int n;
        // The two branches pass different constants to shuffleBits: 3457 for the toast and 1 for
        // the filter view.
        switch (this.mode) {
            case 0: {
                n = OnboardingScreens.shuffleBits(3457);
                MaskedOfferToastKt.MaskedOfferToast((EventFlow) this.host, this.snackbarHost, (HwSnackbarPosition) this.position, (Function1) this.onShow, object, n);
                return Unit.INSTANCE;
            }
            default: {
                n = OnboardingScreens.shuffleBits(1);
                RSELabelsFilterViewKt.RSELabelsFilterView(this.snackbarHost, (SearchFiltersSheetViewModel) this.host, (Function0) this.position, (Function0) this.onShow, object, n);
                return Unit.INSTANCE;
            }
        }
    }
}
