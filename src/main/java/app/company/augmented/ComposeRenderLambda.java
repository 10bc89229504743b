/*
 * Captures the arguments of one CompanyDetailAugmentedView call as fields and passes them back
 * through Function2.invoke, taking the composer as the first argument and returning Unit.INSTANCE.
 */
package app.company.augmented;

import app.company.media2.Company;
import app.vm.company.CompanyDetailViewModel2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes CompanyDetailAugmentedView with the captured arguments.
public final class ComposeRenderLambda implements Function2 {
    public final Company company;
    public final Function1 isBookmarked;
    public final Function0 onBookmarkClick;
    public final Function0 onNotesClick;
    public final Function1 onOfferSelected;
    public final Function1 onSectionSelected;
    public final androidx.compose.ui.e_2 modifier;
    public final ArrayList offerItems;

    public final CompanyDetailViewModel2.OffersState offersState;
    public final G.b_2 pagerState;
    public final Function2 mediaSlot;

    public final D.H_2 viewModel;

    /**
     * References are stored as given, so each call to invoke sees the same ArrayList and callback
     * objects the caller passed.
     */
    public ComposeRenderLambda(G.b_2 pagerState, D.H_2 viewModel, Company company, ArrayList offerItems, CompanyDetailViewModel2.OffersState offersState, Function2 mediaSlot, Function1 onOfferSelected, Function1 onSectionSelected, Function0 onBookmarkClick, Function0 onNotesClick, Function1 isBookmarked, androidx.compose.ui.e_2 modifier, int changed) {
        this.pagerState = pagerState;
        this.viewModel = viewModel;
        this.company = company;
        this.offerItems = offerItems;
        this.offersState = offersState;
        this.mediaSlot = mediaSlot;
        this.onOfferSelected = onOfferSelected;
        this.onSectionSelected = onSectionSelected;
        this.onBookmarkClick = onBookmarkClick;
        this.onNotesClick = onNotesClick;
        this.isBookmarked = isBookmarked;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Y.i_2 and obj2 a Number, or the casts throw ClassCastException.
        Y.i_2 composer = (Y.i_2) obj;
        ((Number) obj2).intValue();
        // The last argument is the fixed S9.a_2.z(513) on every call.
        int composerChanged = S9.a_2.z(513);
        // The argument order follows the constructor's, with composer and flags appended; several
        // fields share a Function0 or Function1 type, so swapping two of them here still compiles
        // but sends callbacks to the wrong slots.
        CompanyDetailAugmentedContent.CompanyDetailAugmentedView(this.pagerState, viewModel,
                company, offerItems, offersState, mediaSlot, onOfferSelected, onSectionSelected,
                onBookmarkClick, onNotesClick, isBookmarked, modifier, composer, composerChanged);
        return Unit.INSTANCE;
    }
}
