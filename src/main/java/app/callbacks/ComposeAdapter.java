/*
 * Stores an article, an action callback and a changed value so that a later call with a composer
 * and an Integer can rerun ArticleCardKt.ArticleCard with them and return Unit.
 */
package app.callbacks;

import Y.i_2;

import app.article.Article;
import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeAdapter implements Function2 {
    public final Article screenState;
    public final Function0 onAction;
    public final int $changed;

    public ComposeAdapter(Article screenState, Function0 onAction, int changed) {
        this.screenState = screenState;
        this.onAction = onAction;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // A composer of another type fails with ClassCastException; the Integer is only unboxed
        // and its value is not used.
        i_2 composer2 = (i_2) composer;
        ((Integer) obj).intValue();
        // Sets the lowest bit before OnboardingScreens.shuffleBits: a stored 4 becomes 5, and an
        // odd value stays the same.
        int changed = this.$changed | 1;
        ArticleCardKt.ArticleCard(this.screenState, this.onAction, composer2, OnboardingScreens.shuffleBits(changed));
        return Unit.INSTANCE;
    }
}
