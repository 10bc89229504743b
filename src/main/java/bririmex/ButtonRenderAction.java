/*
 * Replays a SetAsDefaultButton call with a captured enabled state and click callback when invoked
 * with a Composer.
 */
package bririmex;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRenderAction implements Function2 {
   public final boolean enabled;
   public final Function0 onClick;
   public final int flags;

   /**
    * The constructor takes flags first and enabled last, which differs from the order of the field
    * declarations, so call sites must match this order.
    */
   public ButtonRenderAction(int flags, Function0 onClick, boolean enabled) {
      super();
      this.enabled = enabled;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Bit 0 of flags is set before shuffleBits, so flags 0 goes in as 1.
      int updatedFlags = OnboardingScreens.shuffleBits(this.flags | 1);
      boolean enabled = this.enabled;
      Function0 onClick = this.onClick;
      StateActionComposables.SetAsDefaultButton(updatedFlags, composer, onClick, enabled);
      return Unit.INSTANCE;
   }
}
