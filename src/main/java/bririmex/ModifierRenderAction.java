/*
 * Renders one of two composables with a captured modifier when invoked with a Composer: kind 0
 * draws AddResumeCard and any other kind draws ResponseActionButton.
 */
package bririmex;

import app.offers.ui2.ResponseActionButtons;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierRenderAction implements Function2 {
   public final int kind;
   public final androidx.compose.ui.e_2 modifier;

   public ModifierRenderAction(int changed, int kind, androidx.compose.ui.e_2 modifier) {
      super();
      this.kind = kind;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Any kind other than 0, including negative values, takes the ResponseActionButton branch.
      switch (kind) {
         case 0:
            // Both branches derive flags from the constant 1 only, regardless of the constructor's
            // changed argument.
            int cardFlags = OnboardingScreens.shuffleBits(1);
            ResumeCardViews.AddResumeCard(this.modifier, composer, cardFlags);
            return Unit.INSTANCE;
         default:
            int buttonFlags = OnboardingScreens.shuffleBits(1);
            ResponseActionButtons.ResponseActionButton(this.modifier, composer, buttonFlags);
            return Unit.INSTANCE;
      }
   }
}
