/*
 * Two constructors set mode, and invoke casts first and second back to whichever types that
 * constructor stored; modifier is used by both paths.
 */
package app.company.augmented;

import app.offers.ui2.NotesSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared lambda class; mode selects which composable invoke() restarts.
public final class SwitchingComposeLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final androidx.compose.ui.e_2 modifier;


    @Override
    public final Object invoke(Object object, Object object2) {
        // obj must be a Y.i_2; the getClass call on object2 that follows throws
        // NullPointerException when it is null, before anything is rendered.
        Y.i_2 composer = (Y.i_2)object;
        ((Number)object2).getClass();
        switch(mode) {
            case 0:
                // Mode 0 passes first as CompanyDetailOffersPreviewState and second as
                // CompanyDetailOffersPreviewEvents, with the flags fixed at S9.a_2.z(1).
                int composerChanged = S9.a_2.z(1);
                OfferDetailContent.renderOfferContent((CompanyDetailOffersPreviewState)first, (CompanyDetailOffersPreviewEvents)this.second, modifier, composer, composerChanged);
                break;
            default:
                // Mode 1 puts modifier first, then first as the String and second as the
                // Function0, the reverse of mode 0's order.
                int composerChanged2 = S9.a_2.z(1);
                NotesSection.showNotesEdition(modifier, (String)first, (kotlin.jvm.functions.Function0)this.second, composer, composerChanged2);
        }
        return Unit.INSTANCE;
    }

    public SwitchingComposeLambda(androidx.compose.ui.e_2 modifier, String text, Function0 onClick, int unused) {
        mode = 1;
        this.modifier = modifier;
        first = text;
        second = onClick;
    }

    public SwitchingComposeLambda(CompanyDetailOffersPreviewState previewState, CompanyDetailOffersPreviewEvents previewEvents, androidx.compose.ui.e_2 modifier, int unused) {
        mode = 0;
        first = previewState;
        second = previewEvents;
        this.modifier = modifier;
    }

}
