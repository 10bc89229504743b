/*
 * Returns a value chosen by the kind fixed at construction: a Boolean-false state holder, a
 * dd/MM/yy date formatter, the boxed integer 216, one of five navigation route values, or a
 * redirect built for the OpenSettings action.
 */
package app.offer.ui;

import app.keyinput.ComposeSupport;

import app.firebase.FirebaseLinks;

import app.redirection3.RedirectionAction;

import app.redirection3.RedirectionActionType;

import com.beldevan.android.ui.compose.navigation.Destinations;

import java.time.format.DateTimeFormatter;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ComposeSupport.newState(Boolean.FALSE);
            case 1: return DateTimeFormatter.ofPattern("dd/MM/yy");
            case 2: return 216;
            case 3: return Destinations.DeleteAccount.FeedbackView.route();
            case 4: return Destinations.Offer.CoverLetterEdition.route();
            case 5: return Destinations.Profile.BririMex.route();
            case 6: return Destinations.SearchFilters.SearchFiltersView.route();
            case 7: return Destinations.Start.StartupRedirectionLinkView.route();
            // Any kind outside 0 to 7, negatives included, lands here and builds a new
            // RedirectionAction on every call before passing it to FirebaseLinks.redirectFor.
            default: {
                RedirectionAction action = new RedirectionAction(RedirectionActionType.OpenSettings.INSTANCE, null, 62);
                return FirebaseLinks.redirectFor(action);
            }
        }
    }
}
