/*
 * Packs an offer, two lists, a survey state, many callbacks, a load result and a page state so
 * they can be passed on as a two-argument composable lambda. When invoked with a Composer, it
 * computes a value with OnboardingScreens.shuffleBits from a fixed constant. It then forwards
 * every captured field, in constructor order, to OfferDetailContentViewKt.OfferDetailContent
 * together with the composer. Nothing is mutated after construction, so each invocation repeats
 * the same call with the same captured values.
 */
package app.offers.detail;

import androidx.compose.runtime.Composer;

import app.core.LoadResult;
import app.offer.model.Offer;
import app.onboarding.ui.OnboardingScreens;

import com.beldevan.android.vm.apply.ApplyTunnelViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApplyTunnelInvoker implements Function2 {
    public final Offer offer;
    public final List items;
    public final ApplyTunnelViewModel.SurveyState listener;
    public final Function2 onStart;
    public final Function0 onEnd;
    public final Function2 onChange;
    public final Function0 onClose;
    public final Function0 onOpen;
    public final Function0 onSubmit;
    public final Function0 onCancel;
    public final Function0 onRefresh;
    public final Function0 onReset;
    public final Function0 onClear;
    public final List extraItems;
    public final LoadResult formState;
    public final Function2 onFieldChange;
    public final Function2 onFieldFocus;
    public final Mc.i0_2 pageState;
    public final boolean isEnabled;
    public final Function1 onResult;

    public ApplyTunnelInvoker(Offer offer, List list, ApplyTunnelViewModel.SurveyState surveyState, Function2 function2, Function0 function0, Function2 function22, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, List list2, LoadResult loadResult, Function2 function23, Function2 function24, Mc.i0_2 pageState, boolean z, Function1 function1, int i) {
        this.offer = offer;
        this.items = list;
        this.listener = surveyState;
        this.onStart = function2;
        this.onEnd = function0;
        this.onChange = function22;
        this.onClose = function02;
        this.onOpen = function03;
        this.onSubmit = function04;
        this.onCancel = function05;
        this.onRefresh = function06;
        this.onReset = function07;
        this.onClear = function08;
        this.extraItems = list2;
        this.formState = loadResult;
        this.onFieldChange = function23;
        this.onFieldFocus = function24;
        this.pageState = pageState;
        this.isEnabled = z;
        this.onResult = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Function2 erases types, so the first argument must be a Composer; any other object makes
        // this cast throw ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The last argument of OfferDetailContent comes from this fixed constant and does not
        // depend on the incoming integer.
        int n = OnboardingScreens.shuffleBits(918552585);

        boolean z = this.isEnabled;
        Function1 function1 = this.onResult;

        // Argument order must match OfferDetailContent's parameter list exactly: many neighbouring
        // parameters share the type Function0 or Function2, so swapping two of them would still
        // compile but would wire callbacks to the wrong slots.
        OfferDetailContentViewKt.OfferDetailContent(
                this.offer,
                this.items,
                this.listener,
                this.onStart,
                this.onEnd,
                this.onChange,
                this.onClose,
                this.onOpen,
                this.onSubmit,
                this.onCancel,
                this.onRefresh,
                this.onReset,
                this.onClear,
                this.extraItems,
                this.formState,
                this.onFieldChange,
                this.onFieldFocus,
                this.pageState,
                z,
                function1,
                composer,
                n);

        // Function2 must return an Object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
