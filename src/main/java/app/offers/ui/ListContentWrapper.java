/*
 * Holds all twenty-four arguments of OffersScreenKt.OffersList so that the offers list can be
 * composed again with exactly the same state, callbacks and content. The constructor only stores
 * values. invoke forwards them in OffersList's parameter order, inserting the Composer, and
 * derives two bit values from flags and count.
 */
package app.offers.ui;

import androidx.compose.ui.Modifier;

import app.offer.model.MaskedOffer;
import app.offer.model.SerpOffer;
import app.onboarding.ui.OnboardingScreens;

import composable.ComposableLambda;

import detail.CompanyDetailViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.Shape;

import runtime.Composer;

public final class ListContentWrapper implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 onChange;
    public final Function2 footer;
    public final CompanyDetailViewModel state;
    public final List extras;
    /**
     * Receives a SerpOffer and an Integer, matching the constructor's Function2 type.
     */
    public final Function2 itemContent;
    public final Function0 onBack;
    /**
     * Receives a MaskedOffer.
     */
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Shape padding;
    public final List options;
    public final int flags;
    public final boolean expanded;
    public final boolean visible;
    public final Function0 onConfirm;
    public final int index;
    public final boolean enabled;
    public final List selected;
    public final List items;
    public final boolean checked;
    public final ComposableLambda colorStart;
    public final ComposableLambda colorEnd;
    public final int count;
    public final boolean loading;

    public ListContentWrapper(Modifier.Companion modifier, CompanyDetailViewModel state, List items, List selected, List options, boolean enabled, boolean expanded, boolean loading, boolean visible, boolean checked, Function0<Unit> onDismiss, Function0<Unit> onConfirm, Function2<? super SerpOffer, ? super Integer, Unit> itemContent, Function1<? super MaskedOffer, Unit> onSelect, Function1<? super Float, Unit> onChange, Function0<Unit> onBack, Function2<? super Composer, ? super Integer, Unit> footer, Shape padding, ComposableLambda colorStart, ComposableLambda colorEnd, List extras, int flags, int count, int index) {
        this.modifier = modifier;
        this.state = state;
        this.items = items;
        this.selected = selected;
        this.options = options;
        this.enabled = enabled;
        this.expanded = expanded;
        this.loading = loading;
        this.visible = visible;
        this.checked = checked;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.itemContent = itemContent;
        this.onSelect = onSelect;
        // onChange receives a Float value, per its declared Function1 type.
        this.onChange = onChange;
        this.onBack = onBack;
        // Footer content, typed as a Function2 taking a Composer and an Integer.
        this.footer = footer;
        this.padding = padding;
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        this.extras = extras;
        this.flags = flags;
        this.count = count;
        this.index = index;
    }


    /**
     * flags | 1 passes through shuffleBits to give the first bit value, so flags 2 become 3 first.
     * count goes through shuffleBits without the forced low bit. index is forwarded raw as the
     * final argument.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int n = OnboardingScreens.shuffleBits(this.flags | 1);
        int n2 = OnboardingScreens.shuffleBits(this.count);
        OffersScreenKt.OffersList(this.modifier, this.state, this.items, this.selected, this.options, this.enabled, this.expanded, this.loading, this.visible, this.checked, this.onDismiss, this.onConfirm, this.itemContent, this.onSelect, this.onChange, this.onBack, this.footer, this.padding, this.colorStart, this.colorEnd, this.extras, composer2, n, n2, this.index);
        return Unit.INSTANCE;
    }
}
