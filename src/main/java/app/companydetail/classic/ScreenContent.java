/*
 * Holds the company classic detail state, the offers state, an int, two lists, a boolean and nine
 * callbacks. When invoked with a Composer, it passes all of them in constructor order to
 * CompanyDetailClassicScreenKt.CompanyDetailClassicScreen and returns Unit. Field names do not
 * match roles: onClick holds the int, state and onRefresh hold the lists, onChange holds the
 * boolean, and listState holds a Function0. Several parameters share a type, so any reordering
 * must be done in the constructor, the fields and the call together; Java still compiles a swap.
 */
package app.companydetail.classic;

import java.util.List;

import app.vm.company.CompanyDetailState;
import app.vm.company.OffersState;
import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final CompanyDetailState.CompanyClassic entity;
    public final OffersState onNext;
    public final int onClick;
    public final List state;
    public final List onRefresh;
    public final boolean onChange;
    public final Function0 onDismiss;
    public final Function0 onLoad;
    public final Function2 onShow;
    public final Function1 onShake;
    public final Function0 listState;
    public final Function1 onRequestFocus;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final Function2 onResume;

    public ScreenContent(CompanyDetailState.CompanyClassic companyClassic, OffersState paidVersion, int i, List list, List list2, boolean z, Function0 function0, Function0 function02, Function2 function2, Function1 function12, Function0 function03, Function1 function13, Function0 function04, Function0 function05, Function2 function22, int i2) {
        this.entity = companyClassic;
        this.onNext = paidVersion;
        this.onClick = i;
        this.state = list;
        this.onRefresh = list2;
        this.onChange = z;
        this.onDismiss = function0;
        this.onLoad = function02;
        this.onShow = function2;
        this.onShake = function12;
        this.listState = function03;
        this.onRequestFocus = function13;
        this.onStart = function04;
        this.onEnd = function05;
        this.onResume = function22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        CompanyDetailState.CompanyClassic companyClassic = this.entity;
        OffersState paidVersion = this.onNext;
        int i = this.onClick;
        List list = this.state;
        List list2 = this.onRefresh;
        boolean z = this.onChange;
        Function0 function0 = this.onDismiss;
        Function0 function02 = this.onLoad;
        Function2 function2 = this.onShow;
        Function1 function1 = this.onShake;
        Function0 function03 = this.listState;
        Function1 function12 = this.onRequestFocus;
        Function0 function04 = this.onStart;
        Function0 function05 = this.onEnd;
        // The first argument must be a Composer, or the cast throws. The second argument only goes
        // through the Integer cast and null check above. The flag handed to the screen is
        // OnboardingScreens.shuffleBits(9).
        CompanyDetailClassicScreenKt.CompanyDetailClassicScreen(companyClassic, paidVersion, i, list, list2, z, function0, function02, function2, function1, function03, function12, function04, function05, this.onResume, (Composer) obj, OnboardingScreens.shuffleBits(9));
        return Unit.INSTANCE;
    }
}
