/*
 * Holds an offer, a content type, an item list and seven callbacks and replays them as a
 * two-argument composable lambda. Invoking it with a Composer forwards the captured values, in
 * constructor order, to OfferDetailContentViewKt.ContentView. It also passes along a value
 * computed by OnboardingScreens.shuffleBits from a fixed constant.
 */
package app.offers.detail;

import androidx.compose.runtime.Composer;

import app.offer.model.Offer;
import app.onboarding.ui.OnboardingScreens;

import com.beldevan.android.ui.compose.offers.detail.OfferDetailContentType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OfferDetailInvoker implements Function2 {
    /**
     * Despite its name, this field holds an Offer.
     */
    public final Offer viewModel;
    public final OfferDetailContentType contentType;
    public final List items;
    public final Function0 onBack;
    public final Function2 onSave;
    public final Function0 onCall;
    public final Function0 onRetry;
    public final Function0 onOpenLink;
    public final Function0 onApply;
    public final Function0 onDismiss;

    public OfferDetailInvoker(Offer offer, OfferDetailContentType offerDetailContentType, List list, Function0 function0, Function2 function2, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, int i) {
        this.viewModel = offer;
        this.contentType = offerDetailContentType;
        this.items = list;
        this.onBack = function0;
        this.onSave = function2;
        this.onCall = function02;
        this.onRetry = function03;
        this.onOpenLink = function04;
        this.onApply = function05;
        this.onDismiss = function06;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The last argument of ContentView comes from this fixed constant, not from the incoming
        // integer.
        int n = OnboardingScreens.shuffleBits(9);

        // Six Function0 callbacks sit next to each other, so reordering them would compile but
        // attach actions to the wrong slots.
        OfferDetailContentViewKt.ContentView(
                this.viewModel,
                this.contentType,
                this.items,
                this.onBack,
                this.onSave,
                this.onCall,
                this.onRetry,
                this.onOpenLink,
                this.onApply,
                this.onDismiss,
                composer,
                n);

        return Unit.INSTANCE;
    }
}
