/*
 * Replays a LabelList call with the captured items, mode, color, offset and modifier each time it
 * is invoked with a Composer.
 */
package app.labels;

import java.util.ArrayList;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderListAction implements Function2 {
   public final ArrayList items;
   public final int mode;
   public final long color;
   public final long offset;
   public final androidx.compose.ui.e_2.a_2 modifier;

   public RenderListAction(ArrayList items, int mode, long color, long offset, androidx.compose.ui.e_2.a_2 modifier, int changed) {
      super();
      this.items = items;
      this.mode = mode;
      this.color = color;
      this.offset = offset;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The second argument must be an Integer, otherwise this cast throws ClassCastException
      // before LabelList is reached.
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Flags are derived from the constant 1 alone, so shuffleBits gets the same input on every
      // invocation.
      int updatedFlags = OnboardingScreens.shuffleBits(1);
      LabelListKt.LabelList(this.items, this.mode, this.color, this.offset, this.modifier, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
