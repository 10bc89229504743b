/*
 * Replays an AnimatedDownloadButton call with a captured enabled state and click callback when
 * invoked with a Composer.
 */
package bririmex;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OutlinedButtonAction implements Function2 {
   public final boolean enabled;
   public final Function0 onClick;

   public OutlinedButtonAction(int changed, Function0 onClick, boolean enabled) {
      super();
      this.enabled = enabled;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Flags come from the constant 1 alone, so every invocation gives shuffleBits the same
      // input.
      int updatedFlags = OnboardingScreens.shuffleBits(1);
      boolean enabled = this.enabled;
      Function0 onClick = this.onClick;
      // The argument order is flags, composer, onClick, enabled, the same order used for
      // SetAsDefaultButton and AnimatedRemoveButton.
      StateActionComposables.AnimatedDownloadButton(updatedFlags, composer, onClick, enabled);
      return Unit.INSTANCE;
   }
}
