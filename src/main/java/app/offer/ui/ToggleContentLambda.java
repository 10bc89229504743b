/*
 * Replays a clickable company-name render with the captured title, two flags and click callback,
 * using the composer given at invoke time.
 */
package app.offer.ui;

import app.onboarding.ui.OnboardingScreens;

import compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {
    public final String $title;
    public final boolean $titleFromCompany;
    public final boolean $titleAsText;
    public final Function0 $onClick;

    /**
     * The $$changed argument is dropped; invoke always passes shuffleBits(1), and $titleAsText
     * becomes the third argument of renderClickableCompanyName.
     */
    public ToggleContentLambda(String $title, boolean $titleFromCompany, boolean $titleAsText, Function0 $onClick, int $$changed) {
        this.$title = $title;
        this.$titleFromCompany = $titleFromCompany;
        this.$titleAsText = $titleAsText;
        this.$onClick = $onClick;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        Composer $composer2 = (Composer) $composer;
        ((Integer) $force).intValue();
        int $$changedNew$iv = 1;
        int combined = OnboardingScreens.shuffleBits($$changedNew$iv);
        boolean $$default$iv = $titleAsText;
        CompanyNameKt.renderClickableCompanyName($title, $titleFromCompany, $$default$iv, $onClick, $composer2, combined);
        return Unit.INSTANCE;
    }
}
