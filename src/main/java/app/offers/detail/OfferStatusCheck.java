/*
 * Answers one of two checks by kind. Kind 0 decides whether the current offer passes, and any
 * other kind defers to NavigationListButtonKt.invokeIfNotSelected with the flag and a Function0.
 * The target is an Object so it can hold either the view model or the callback, and the caller
 * must pair it with the matching kind.
 */
package app.offers.detail;

import com.beldevan.android.core.models.offer.OfferPublicationStatus;
import com.beldevan.android.ui.compose.navigation.NavigationListButtonKt;
import com.beldevan.android.vm.offers.OfferDetailViewModel;

import kotlin.jvm.functions.Function0;

public final class OfferStatusCheck implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final Object target;

    public OfferStatusCheck(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean z = false;
                // When enabled is false the result is false and the view model is never read. When
                // enabled is true, a DELETED or DELETED_SEO status gives false and any other
                // status gives true.
                if (this.enabled) {
                    OfferDetailViewModel offerDetailViewModel = (OfferDetailViewModel) this.target;
                    // Only offers that are not deleted qualify
                    if (offerDetailViewModel.getCurrentDetail().status != OfferPublicationStatus.DELETED && offerDetailViewModel.getCurrentDetail().status != OfferPublicationStatus.DELETED_SEO) {
                        z = true;
                    }
                    return Boolean.valueOf(z);
                }
                return false;
            default:
                return NavigationListButtonKt.invokeIfNotSelected(this.enabled, (Function0) this.target);
        }
    }
}
