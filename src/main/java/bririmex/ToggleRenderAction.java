/*
 * Replays a RecruiterSection call with captured checked and enabled states, a change callback, a
 * min and max pair, and a click callback when invoked with a Composer.
 */
package bririmex;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleRenderAction implements Function2 {
   public final boolean checked;
   public final boolean enabled;
   public final Function1 onChange;
   public final int min;
   public final int max;
   public final Function0 onClick;

   /**
    * min and max are stored without any ordering check, so a min above max reaches
    * RecruiterSection unchanged.
    */
   public ToggleRenderAction(boolean checked, boolean enabled, Function1 onChange, int min, int max, Function0 onClick, int changed) {
      super();
      this.checked = checked;
      this.enabled = enabled;
      this.onChange = onChange;
      this.min = min;
      this.max = max;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Flags derive from the constant 1 only, so every invocation passes the same input to
      // shuffleBits.
      int updatedFlags = OnboardingScreens.shuffleBits(1);
      boolean checked = this.checked;
      boolean enabled = this.enabled;
      Function1 onChange = this.onChange;
      int min = this.min;
      int max = this.max;
      Function0 onClick = this.onClick;
      RecruiterSectionKt.RecruiterSection(checked, enabled, onChange, min, max, onClick, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
