/*
 * Implements Function2: when invoked with a Composer and an Integer, it passes the int, Company,
 * two Function1 callbacks and the Function0 captured at construction to ContentScreen.Content,
 * then returns Unit. The Integer argument is cast and null-checked but not otherwise used.
 */
package app.companydetail.classic;

import app.company.media2.Company;
import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentBlock implements Function2 {
    public final Company state;
    public final Function1 onClick;
    public final int bits;
    public final Function1 onChange;
    public final Function0 onDismiss;

    public ContentBlock(int i, Company entity, Function1 function1, Function1 function12, Function0 function0, int i2) {
        this.bits = i;
        this.state = entity;
        this.onClick = function1;
        this.onChange = function12;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        Company entity = this.state;
        Function1 function = this.onClick;
        Function1 function12 = this.onChange;
        Function0 function0 = this.onDismiss;
        // The first invoke argument must be a Composer, or the cast throws ClassCastException. The
        // flag value handed on is OnboardingScreens.shuffleBits(65), and bits goes in as the first
        // argument.
        ContentScreen.Content(this.bits, entity, function, function12, function0, (Composer) obj, OnboardingScreens.shuffleBits(65));
        return Unit.INSTANCE;
    }
}
