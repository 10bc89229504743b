/*
 * Composable callback that renders JobOnboarding for kind 0 and StartupMyOffersLinkView for any
 * other kind, passing the captured navController, the Composer from the first invoke argument and
 * flags from shuffleBits(1).
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;

import app.onboarding.ui.OnboardingScreens;
import app.startup2.StartupMyOffersLinkViewKt;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigatorComposeLambda implements Function2 {
   public final int kind;
   public final l_2 navController;

   /**
    * Argument order here is changed, kind, navController, unlike ConsentLambda and ScreenLambda,
    * which take the controller first.
    */
   public NavigatorComposeLambda(int changed, int kind, l_2 navController) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      int flags;
      switch (this.kind) {
         default:
            flags = OnboardingScreens.shuffleBits(1);
            StartupMyOffersLinkViewKt.StartupMyOffersLinkView(this.navController, composer, flags);
            return Unit.INSTANCE;
         case 0:
            flags = OnboardingScreens.shuffleBits(1);
            JobOnboardingViewKt.JobOnboarding(this.navController, composer, flags);
            return Unit.INSTANCE;
      }
   }
}
