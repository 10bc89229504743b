/*
 * Composable callback that renders one screen from the captured navController and
 * snackbarHostState: ContractOnboardingView.contractOnboarding for kind 0 and
 * SearchResultViewKt.SearchResult for any other kind. The Composer arrives as the first invoke
 * argument and is passed straight through to the chosen screen.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;

import app.jobs.filters.SearchResultViewKt;
import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConsentLambda implements Function2 {
   public final int kind;
   public final k2.l_2 navController;
   public final W7.l_2 snackbarHostState;

   public ConsentLambda(k2.l_2 navController, W7.l_2 snackbarHostState, int changed, int kind) {
      this.kind = kind;
      this.navController = navController;
      this.snackbarHostState = snackbarHostState;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      int flags;
      switch (this.kind) {
         default:
            // Flags are computed the same way in both branches, from shuffleBits(1), on every
            // invoke.
            flags = OnboardingScreens.shuffleBits(1);
            SearchResultViewKt.SearchResult(this.navController, this.snackbarHostState, composer, flags);
            return Unit.INSTANCE;
         case 0:
            flags = OnboardingScreens.shuffleBits(1);
            ContractOnboardingView.contractOnboarding(this.navController, this.snackbarHostState, composer, flags);
            return Unit.INSTANCE;
      }
   }
}
