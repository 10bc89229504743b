/*
 * Renders the similar-offers view as a two-argument callback: invoke casts the first argument to
 * Composer, requires a non-null Integer second argument through getClass, and calls
 * SimilarsOffersViewKt.SimilarsOffersView with the stored count, navigation controller and
 * shuffleBits(1), returning Unit.
 */
package app.lambdas;

import compose.Composer;
import app.onboarding.ui.OnboardingScreens;
import navigation.NavController2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopeAction implements Function2 {
    @Override
    public final Object invoke(Object composable, Object presentation) {
        Composer composer = (Composer) composable;
        ((Integer) presentation).getClass();
        int i = OnboardingScreens.shuffleBits(1);
        SimilarsOffersViewKt.SimilarsOffersView(count, navController, composer, i);
        return Unit.INSTANCE;
    }

    public final int count;
    public final NavController2 navController;

    public ScopeAction(int count, int Kind, NavController2 navController) {
        this.count = count;
        this.navController = navController;
    }
}
