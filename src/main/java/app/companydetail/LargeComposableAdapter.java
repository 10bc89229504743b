/*
 * Adapts CompanyTopBarKt.TopBar to a two-argument function taking a Composer and an Integer. The
 * nine top-bar arguments and a change value are captured at construction, and each call replays
 * them with the Composer it is given. The Integer argument is only unboxed and then ignored, so
 * the flags passed on come from the captured $$changed, not from the caller.
 */
package app.companydetail;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class LargeComposableAdapter implements Function2 {
    public final Function2 $floatingButton;
    public final Function0 $favoriteCompany;
    public final String $companyName;
    public final boolean $isSearchingTextField;
    public final Function0 $onBack;
    public final Function1 $openSearchBar;
    public final Function0 $onShare;
    public final Function0 $isSearching;
    public final Function0 $onSharingCV;
    public final int $$changed;

    public LargeComposableAdapter(Function2 function2, Function0 function0, String str, boolean z, Function0 function02, Function1 function1, Function0 function03, Function0 function04,
            Function0 function05, int i) {
        this.$floatingButton = function2;
        this.$favoriteCompany = function0;
        this.$companyName = str;
        this.$isSearchingTextField = z;
        this.$onBack = function02;
        this.$openSearchBar = function1;
        this.$onShare = function03;
        this.$isSearching = function04;
        this.$onSharingCV = function05;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The lowest bit is forced on before OnboardingScreens.shuffleBits. For example, a stored
        // 4 goes in as 5, and a stored 5 stays 5.
        int changed = OnboardingScreens.shuffleBits(this.$$changed | 1);
        CompanyTopBarKt.TopBar(this.$floatingButton, this.$favoriteCompany, this.$companyName, this.$isSearchingTextField, this.$onBack, this.$openSearchBar, this.$onShare, this.$isSearching, this.$onSharingCV, composer, changed);
        return Unit.INSTANCE;
    }
}
