/*
 * Groups three unrelated click or animation handlers behind one Function0, chosen by mode. Mode 0
 * finishes an offer-masking confirmation held in a MutableState. Mode 1 returns a TextStyle
 * blended from two styles by an animated fraction. Any other mode runs a callback, launches a
 * background coroutine that reverts search changes, and pops the navigation back stack. action,
 * context and source hold different types in each mode.
 */
package app.offers.ui;

import android.content.Context;

import animation.AnimatedFloatState;

import app.offer.model.MaskedOffer;
import app.profile.MySearchViewModel;
import app.profile.RevertSearchChangesCoroutine;
import app.support.CoroutineScopeFactory;
import app.support.Dispatchers;
import app.tracking2.CtaTrackingKt;
import app.tracking2.Tracking;
import app.ui.util.AppUiHelper;

import coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import navigation.NavController2;

import runtime.MutableState;

import text.TextStyle;

import typography.TypographyKt;

public final class ActionWrapper implements Function0 {
    public final int mode;
    public final Object action;
    public final Object context;
    public final Object source;

    public ActionWrapper(Object action, Object context, Object source, int mode) {
        this.mode = mode;
        this.action = action;
        this.context = context;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // offer stays null unless mode 0 finds a ConfirmMasking state that carries an offer.
        MaskedOffer offer = null;
        Object source = this.source;
        Object context = this.context;
        Object action = this.action;
        switch (this.mode) {
            case 0: {
                // Applies a confirmed masking, tracks it and resets the masking state
                MutableState maskingState = (MutableState) source;
                MaskingState value = (MaskingState) maskingState.getValue();
                MaskingState.ConfirmMasking confirmMasking;
                // Any other MaskingState, such as NoMasking, leaves confirmMasking null, and the
                // callback and tracking are skipped.
                if (value instanceof MaskingState.ConfirmMasking) {
                    confirmMasking = (MaskingState.ConfirmMasking) value;
                } else {
                    confirmMasking = null;
                }
                if (confirmMasking != null) {
                    offer = confirmMasking.offer;
                }
                // The callback receives the offer, and then one tracking event is sent. That event
                // holds the localized string looked up through context and the offer id as text.
                if (offer != null) {
                    ((Function1) action).invoke(offer);
                    Tracking tracking = Tracking.INSTANCE;
                    CtaTrackingKt.sendEvent(AppUiHelper.getString(2131755695, (Context) context, "getString(...)"), String.valueOf(offer.id));
                }
                // The state is reset even when no offer was found, so a confirmation never stays
                // pending after this runs.
                maskingState.setValue(MaskingState.NoMasking.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                // Interpolates between the two text styles by the animated fraction
                float floatValue = ((Number) ((AnimatedFloatState) source).getValue()).floatValue();
                // Unlike the other branches, this returns the interpolated TextStyle rather than
                // Unit. A fraction of 0 should give the first style (action) and 1 the second
                // (context).
                return TypographyKt.lerp((TextStyle) action, (TextStyle) context, floatValue);
            }
            default: {
                ((Function0) action).invoke();
                MySearchViewModel viewModel = (MySearchViewModel) context;
                CoroutineLauncher.launch(CoroutineScopeFactory.create(Dispatchers.background), null, null, new RevertSearchChangesCoroutine(viewModel, null), 3);
                ((NavController2) source).popBackStack();
                return Unit.INSTANCE;
            }
        }
    }
}
