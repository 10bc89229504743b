/*
 * Replays a captured CompanyHeader.CompanyHeaderView call each time it is invoked with a Composer.
 * The three strings, the boolean and the Function1 are passed through in the order the constructor
 * received them.
 */
package app.companydetail;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class TextFieldCallbackAdapter implements Function2 {
    public final String $panelTitle;
    public final String $panelDescription;
    public final String $inputLabel;
    public final boolean $enableOutlinedTextField;
    public final Function1 $setInputValue;
    public final int $$changed;

    public TextFieldCallbackAdapter(String str, String str2, String str3, boolean z, Function1 function1, int i) {
        this.$panelTitle = str;
        this.$panelDescription = str2;
        this.$inputLabel = str3;
        this.$enableOutlinedTextField = z;
        this.$setInputValue = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The Integer argument is unboxed and discarded. Only the captured $$changed, with its
        // lowest bit set, goes into shuffleBits; for example, 6 becomes 7.
        int changed = OnboardingScreens.shuffleBits(this.$$changed | 1);
        CompanyHeader.CompanyHeaderView(this.$panelTitle, this.$panelDescription, this.$inputLabel, this.$enableOutlinedTextField, this.$setInputValue, composer, changed);
        return Unit.INSTANCE;
    }
}
