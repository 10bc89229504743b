/*
 * Captures everything a LabelColumn call needs, including the two Function1 callbacks, the
 * LabelTextStyleSelector and the ComposableLambda, and replays that call when invoked with a
 * Composer. The composer is the only input taken at call time. All other arguments come from the
 * fields set in the constructor.
 */
package app.labels;

import java.util.ArrayList;

import app.onboarding.ui.OnboardingScreens;

import composable.ComposableLambda;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RenderWithItemsAction implements Function2 {
   public final ArrayList items;
   public final Function1 onSelect;
   public final androidx.compose.ui.Modifier modifier;
   public final float spacing;
   public final Function1 onDismiss;
   public final LabelTextStyleSelector state;
   public final ComposableLambda config;
   public final int flags;

   public RenderWithItemsAction(ArrayList items, Function1 onSelect, androidx.compose.ui.Modifier modifier, float spacing, Function1 onDismiss, LabelTextStyleSelector state, ComposableLambda config, int flags) {
      super();
      this.items = items;
      this.onSelect = onSelect;
      this.modifier = modifier;
      this.spacing = spacing;
      this.onDismiss = onDismiss;
      this.state = state;
      this.config = config;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Bit 0 is forced on before shuffleBits, so captured flags of 6 goes in as 7, while 7 stays
      // 7.
      int updatedFlags = OnboardingScreens.shuffleBits(this.flags | 1);
      LabelListKt.LabelColumn(this.items, this.onSelect, this.modifier, this.spacing, this.onDismiss, this.state, this.config, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
