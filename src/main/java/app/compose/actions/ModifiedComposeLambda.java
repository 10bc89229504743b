/*
 * Composable callback that, on each invoke, renders either SubscriptionText (kind 0) or
 * IconContainer (any other kind), passing the captured modifier, the Composer from the first
 * argument and an integer fixed at construction. The constructor keeps alternateValue only for
 * kind 1 and defaultValue for every other kind, so kind 0 always renders SubscriptionText with
 * defaultValue.
 */
package app.compose.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.onboarding.ui.OnboardingScreens;
import app.ui.components2.IconContainerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedComposeLambda implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final int value;

   public ModifiedComposeLambda(Modifier modifier, int defaultValue, int alternateValue, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      // Example: kind 1 with defaultValue 4 and alternateValue 9 stores 9; kind 0 or kind 2 with
      // the same arguments stores 4.
      switch (kind) {
         default:
            this.value = defaultValue;
            break;
         case 1:
            this.value = alternateValue;
      }
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      int flags;
      switch (this.kind) {
         default:
            // Flags come from shuffleBits with a fixed input on every invoke: 1 in this branch and
            // 7 in the kind 0 branch.
            flags = OnboardingScreens.shuffleBits(1);
            IconContainerKt.IconContainer(flags, this.value, composer, this.modifier);
            return Unit.INSTANCE;
         case 0:
            flags = OnboardingScreens.shuffleBits(7);
            SubscriptionTextKt.SubscriptionText(this.value, flags, composer, this.modifier);
            return Unit.INSTANCE;
      }
   }
}
