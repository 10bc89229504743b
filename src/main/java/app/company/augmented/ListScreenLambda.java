/*
 * Holds the twenty arguments of one CompanyOffersContent call plus two flag words, and passes them
 * back with a supplied composer, deriving two separate flags arguments from changedOuter and
 * changedInner.
 */
package app.company.augmented;

import app.company.media2.Company;
import app.vm.company.CompanyDetailViewModel2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes CompanyOffersContent with the captured arguments.
public final class ListScreenLambda implements Function2 {

    public final List offers;
    public final List tags;
    public final boolean isLoading;
    public final Function0 onRetry;
    public final Function1 onOfferSelected;
    public final Function2 onOfferClick;
    public final Function1 onFilterChange;
    public final Function1 onSortChange;
    public final Function0 onLoadMore;
    public final Function0 onRefresh;
    public final Function1 onCompanyTap;
    public final Function0 onBookmark;
    public final Function0 onShare;
    public final Function1 onSection;
    public final Function2 onOfferSwipe;
    public final G.b_2 pagerState;

    public final D.H_2 viewModel;
    public final Company company;
    public final ArrayList offerItems;
    public final CompanyDetailViewModel2.OffersState offersState;

    /**
     * CompanyOffersContent takes two flag words, so both are kept; changedOuter feeds the first
     * flags argument and changedInner the second.
     */
    public final int changedOuter;
    public final int changedInner;

    /**
     * Parameter order must match CompanyOffersContent, since invoke passes the fields back in that
     * order; pagerState and viewModel come before the company data, and the two flag ints come
     * last.
     */
    public ListScreenLambda(G.b_2 pagerState, D.H_2 viewModel, Company company, ArrayList offerItems, CompanyDetailViewModel2.OffersState offersState, List offers, List tags, boolean isLoading, Function0 onRetry, Function1 onOfferSelected, Function2 onOfferClick, Function1 onFilterChange, Function1 onSortChange, Function0 onLoadMore, Function0 onRefresh, Function1 onCompanyTap, Function0 onBookmark, Function0 onShare, Function1 onSection, Function2 onOfferSwipe, int changedOuter, int changedInner) {
        this.pagerState = pagerState;
        this.viewModel = viewModel;
        this.company = company;
        this.offerItems = offerItems;
        this.offersState = offersState;
        this.offers = offers;
        this.tags = tags;
        this.isLoading = isLoading;
        this.onRetry = onRetry;
        this.onOfferSelected = onOfferSelected;
        this.onOfferClick = onOfferClick;
        this.onFilterChange = onFilterChange;
        this.onSortChange = onSortChange;
        this.onLoadMore = onLoadMore;
        this.onRefresh = onRefresh;
        this.onCompanyTap = onCompanyTap;
        this.onBookmark = onBookmark;
        this.onShare = onShare;
        this.onSection = onSection;
        this.onOfferSwipe = onOfferSwipe;
        this.changedOuter = changedOuter;
        this.changedInner = changedInner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require obj to be a Y.i_2 and obj2 a Number.
        Y.i_2 composer = (Y.i_2) obj;
        ((Number) obj2).intValue();
        // Only the outer word gets its lowest bit set: changedOuter 4 gives z(5), while
        // changedInner 4 is passed as z(4).
        int composerChanged = S9.a_2.z(this.changedOuter | 1);
        int composerChanged2 = S9.a_2.z(this.changedInner);
        // Ten callbacks, five Function0 and five Function1, sit side by side here, so swapping any
        // two of the same type compiles but wires taps to the wrong handler.
        CompanyOffersKt.CompanyOffersContent(this.pagerState, viewModel, this.company, this.offerItems, this.offersState, this.offers, this.tags, this.isLoading, this.onRetry, this.onOfferSelected, this.onOfferClick, this.onFilterChange, this.onSortChange, this.onLoadMore, this.onRefresh, this.onCompanyTap, this.onBookmark, this.onShare, this.onSection, this.onOfferSwipe, composer, composerChanged, composerChanged2);
        return Unit.INSTANCE;
    }
}
