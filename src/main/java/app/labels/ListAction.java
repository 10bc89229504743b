/*
 * Replays a stepList call with the captured items, offset and modifier whenever it is invoked with
 * a Composer, and returns Unit.
 */
package app.labels;

import java.util.List;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListAction implements Function2 {
   public final List items;
   public final long offset;
   public final androidx.compose.ui.Modifier modifier;

   public ListAction(List items, long offset, androidx.compose.ui.Modifier modifier, int changed) {
      super();
      this.items = items;
      this.offset = offset;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The second argument must be an Integer, otherwise this cast throws ClassCastException.
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Flags come from the constant 1 only and not from any constructor argument, so every
      // invocation gives shuffleBits the same input.
      int updatedFlags = OnboardingScreens.shuffleBits(1);
      StepListKt.stepList(this.items, this.offset, this.modifier, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
