/*
 * Holds the seventeen arguments of one OffersScreen call as final fields and passes them back
 * unchanged, in constructor order, each time invoke is called with a composer.
 */
package app.company.augmented;

import app.vm.company.CompanyDetailViewModel2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes OffersScreen with the captured arguments.
public final class ComposeScreenLambda implements Function2 {
    public final CompanyDetailViewModel2.OffersState offersState;
    public final CompanyDetailViewModel2.CompanyDetailState.CompanyAugmented companyAugmented;
    public final List offers;
    public final List tags;
    public final Function0 onRetry;
    public final Function0 onClose;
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
    /**
     * isLoading is a primitive copy, so invoke sees the flag as it was at construction, while
     * lists and callbacks are shared references.
     */
    public final boolean isLoading;

    /**
     * The caller must pass companyAugmented first and offersState second, the reverse of the field
     * declaration order; fields are assigned by name, so declaration order has no effect.
     */
    public ComposeScreenLambda(CompanyDetailViewModel2.CompanyDetailState.CompanyAugmented companyAugmented, CompanyDetailViewModel2.OffersState offersState, List offers, List tags, boolean isLoading, Function0 onRetry, Function0 onClose, Function2 onOfferClick, Function1 onFilterChange, Function1 onSortChange, Function0 onLoadMore, Function0 onRefresh, Function1 onCompanyTap, Function0 onBookmark, Function0 onShare, Function1 onSection, Function2 onOfferSwipe, int changed) {
        this.companyAugmented = companyAugmented;
        this.offersState = offersState;
        this.offers = offers;
        this.tags = tags;
        this.isLoading = isLoading;
        this.onRetry = onRetry;
        this.onClose = onClose;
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
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Y.i_2 and the second a Number, or the casts throw
        // ClassCastException.
        Y.i_2 composer = (Y.i_2) obj;
        ((Number) obj2).intValue();
        // The flags argument is the constant S9.a_2.z(1) on every call.
        int composerChanged = S9.a_2.z(1);
        // Six callbacks here, onRetry, onClose, onLoadMore, onRefresh, onBookmark and onShare, are
        // all Function0, so a misordered argument compiles without error.
        OffersScreen.OffersScreen(this.companyAugmented, this.offersState, this.offers, this.tags, this.isLoading, this.onRetry, this.onClose, this.onOfferClick, this.onFilterChange, this.onSortChange, this.onLoadMore, this.onRefresh, this.onCompanyTap, this.onBookmark, this.onShare, this.onSection, this.onOfferSwipe, composer, composerChanged);
        return Unit.INSTANCE;
    }
}
