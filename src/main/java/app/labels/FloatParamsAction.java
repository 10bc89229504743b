/*
 * Holds the arguments for one stepIcon call and replays that call with the same captured values
 * each time it is invoked with a Composer.
 */
package app.labels;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatParamsAction implements Function2 {
   public final long offset;
   public final float startX;
   public final float startY;
   public final int flags;

   public FloatParamsAction(float startX, float startY, int flags, long offset) {
      super();
      this.offset = offset;
      this.startX = startX;
      this.startY = startY;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Bit 0 is set before shuffleBits, so flags 4 is passed in as 5, and a value that already
      // has bit 0 set is passed unchanged.
      int updatedFlags = OnboardingScreens.shuffleBits(this.flags | 1);
      StepListKt.stepIcon(this.offset, this.startX, this.startY, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
