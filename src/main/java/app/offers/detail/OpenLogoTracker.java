/*
 * Opens the company for an offer through OfferDetailViewKt2.navigateToCompany, tags the request
 * with TrackingOpenCompanySource.DO_LOGO and returns Unit.
 */
package app.offers.detail;

import com.beldevan.android.tracking.models.TrackingOpenCompanySource;
import com.beldevan.android.vm.offers.OfferDetailViewModel;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLogoTracker implements Function0 {
    public final OfferDetailViewModel viewModel;
    public final int position;
    public final boolean enabled;
    public final l_2 filterState;
    public final Function0 onOpen;

    public OpenLogoTracker(OfferDetailViewModel offerDetailViewModel, int position, boolean enabled, l_2 filterState, Function0 onOpen) {
        this.viewModel = offerDetailViewModel;
        this.position = position;
        this.enabled = enabled;
        this.filterState = filterState;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke() {
        // This source value is all that sets this class apart from OpenNameTracker, which passes
        // DO_NAME; every other argument comes straight from the fields.
        TrackingOpenCompanySource trackingOpenCompanySource = TrackingOpenCompanySource.DO_LOGO;
        OfferDetailViewKt2.navigateToCompany(this.viewModel, this.position, this.enabled, this.filterState, this.onOpen, trackingOpenCompanySource);
        return Unit.INSTANCE;
    }
}
