/*
 * Routes a tap on an offer's apply action to a navigation destination, chosen from the offer's
 * response type and two Boolean states. Offers that are not URL offers, and URL offers whose
 * loadingState holds true, go to the pre-qualification destination when the current detail carries
 * pre-qualification data, and to the apply form otherwise. URL offers with loadingState false
 * always reach the apply-URL destination. Before that, an OnTapApplyContinuation is launched in
 * the given scope unless otherState holds true. Both states are read when the callback runs, so
 * their values at that moment decide the branch.
 */
package app.offers.detail;

import com.beldevan.android.core.models.offer.OffersListType;
import com.beldevan.android.core.models.offer.TypeResponse;
import com.beldevan.android.ui.compose.navigation.Destinations;
import com.beldevan.android.vm.apply.ApplyTunnelViewModel;
import com.beldevan.android.vm.offers.OfferDetailViewModel;

import androidx.compose.runtime.MutableState;

import coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyClickAction implements Function0 {
    public final TypeResponse type;
    public final CoroutineScope scope;
    public final k2.l_2 navigator;
    public final OfferDetailViewModel offersViewModel;
    public final MutableState loadingState;
    public final MutableState otherState;
    public final ApplyTunnelViewModel applyViewModel;
    public final int offerPage;
    public final OffersListType listType;

    public ApplyClickAction(TypeResponse typeResponse, CoroutineScope coroutineScope, k2.l_2 navController, OfferDetailViewModel offerDetailViewModel, MutableState mutableState, MutableState mutableState2, ApplyTunnelViewModel applyTunnelViewModel, int i, OffersListType offersListType) {
        this.type = typeResponse;
        this.scope = coroutineScope;
        this.navigator = navController;
        this.offersViewModel = offerDetailViewModel;
        this.loadingState = mutableState;
        this.otherState = mutableState2;
        this.applyViewModel = applyTunnelViewModel;
        this.offerPage = i;
        this.listType = offersListType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: type URL with loadingState false takes the else branch; any other type, or URL
        // with loadingState true, reaches the pre-qualification check. The cast requires
        // loadingState to hold a non-null Boolean.
        if (this.type != TypeResponse.URL || ((Boolean) this.loadingState.getValue()).booleanValue()) {
            // getCurrentDetail() is read on every call, so the route follows whichever detail the
            // view model holds at tap time.
            if (this.offersViewModel.getCurrentDetail().preQualification != null) {
                Destinations.Offer.OfferPreQualification offerPreQualification = Destinations.Offer.OfferPreQualification.INSTANCE;
                k2.l_2.p(this.navigator, offerPreQualification, null, 6);
            } else {
                Destinations.Offer.ApplyForm applyForm = Destinations.Offer.ApplyForm.INSTANCE;
                k2.l_2.p(this.navigator, applyForm, null, 6);
            }
        } else {
            if (!((Boolean) this.otherState.getValue()).booleanValue()) {
                ApplyTunnelViewModel applyTunnelViewModel = this.applyViewModel;
                OfferDetailViewModel offerDetailViewModel = this.offersViewModel;
                int i = this.offerPage;
                OffersListType offersListType = this.listType;
                // Captures both view models, offerPage and listType, so the launched work uses the
                // values fixed when this action was built.
                OnTapApplyContinuation onTapApplyContinuation = new OnTapApplyContinuation(applyTunnelViewModel, offerDetailViewModel, i, offersListType, null);

                CoroutineLauncher.launch(this.scope, null, null, onTapApplyContinuation, 3);
            }

            // Runs right after the launch call returns, whether or not a coroutine was started, so
            // the URL destination opens in both sub-cases.
            Destinations.Offer.ApplyUrl applyUrl = Destinations.Offer.ApplyUrl.INSTANCE;
            k2.l_2.p(this.navigator, applyUrl, null, 6);
        }

        return Unit.INSTANCE;
    }
}
