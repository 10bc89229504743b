/*
 * Replays a CompanyNameKt.renderCompanyName call with the captured text, two booleans, row limit
 * and defaults mask, using the composer given at invoke time.
 */
package app.offer.ui;

import app.onboarding.ui.OnboardingScreens;

import compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    public final String $text;
    public final boolean $isStart;
    public final boolean $wrapSingleRow;
    public final int $maxRows;
    public final int $$default;

    /**
     * The $$changed argument is not stored; invoke always shuffles the constant 1 instead, while
     * $$default is forwarded unchanged as the last argument.
     */
    public TextContentLambda(String $text, boolean $isStart, boolean $wrapSingleRow, int $maxRows, int $$changed, int $$default) {
        this.$text = $text;
        this.$isStart = $isStart;
        this.$wrapSingleRow = $wrapSingleRow;
        this.$maxRows = $maxRows;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        Composer $composer2 = (Composer) $composer;
        ((Integer) $force).intValue();
        int $$changedNew$iv = 1;
        int combined = OnboardingScreens.shuffleBits($$changedNew$iv);
        int $$default$iv = $$default;
        CompanyNameKt.renderCompanyName($text, $isStart, $wrapSingleRow, $maxRows, $composer2, combined, $$default$iv);
        return Unit.INSTANCE;
    }
}
