/*
 * Restarts one of three composables chosen by kind, and each constructor fixes kind and fills the
 * shared target, modifier and flags fields with different types. Kind 0 renders ScreenContent with
 * a Modifier, kind 1 renders ContentSlot with a Modifier and a ComposableLambda, and kind 2
 * renders IconAction with a Painter and a click callback. Invoke casts the fields back per branch,
 * so what each field means depends on which constructor built the instance.
 */
package snackbar;

import button.IconAction;
import composable.ComposableLambda;
import graphics.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.ContentSlot;
import recompose.ChangedFlags;
import runtime.Composer;

public final class ScreenLambda implements Function2 {

  // Selects which composable invoke() restarts.
  public final int kind;

  public final Object target;

  /**
   * Holds a Modifier for kinds 0 and 1 but the onClick Function0 for kind 2.
   */
  public final Object modifier;

  /**
   * For kind 0 this feeds the changed bits, while kinds 1 and 2 pass it to the callee as a plain
   * argument.
   */
  public final int flags;

  public ScreenLambda(
      ScreenContent screenContent,
      androidx.compose.ui.Modifier modifier,
      int flags) {
    kind = 0;
    ComposableLambda lambdaInstance = ComposableSingletons.lambdaInstance;
    this.target = screenContent;
    this.modifier = modifier;
    this.flags = flags;
  }

  /**
   * This is the only constructor that sets a kind reaching the default branch, which casts target
   * to Painter and modifier to Function0.
   */
  public ScreenLambda(
      Painter painter,
      int flags,
      Function0 onClick,
      int changed) {
    kind = 2;
    this.target = painter;
    this.flags = flags;
    this.modifier = onClick;
  }

  public ScreenLambda(
      androidx.compose.ui.Modifier modifier,
      ComposableLambda composableLambda,
      int flags,
      int changed) {
    kind = 1;
    this.modifier = modifier;
    this.target = composableLambda;
    this.flags = flags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(
      Object object,
      Object object2) {
    switch (kind) {
      case 0: {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        int changedBits = ChangedFlags.updateChangedFlags(flags | 0x1);
        ComposableLambda lambdaInstance = ComposableSingletons.lambdaInstance;
        ScreenContentKt.ScreenContent((ScreenContent) target, (androidx.compose.ui.Modifier) modifier, composer, changedBits);
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer2 = (Composer) object;
        ((Number) object2).intValue();
        // 1 | 0x30 is 0x31 (49), a fixed constant used instead of flags, which ContentSlot
        // receives as a separate argument.
        int changedBits2 = ChangedFlags.updateChangedFlags(1 | 0x30);
        ContentSlot.render((androidx.compose.ui.Modifier) modifier, (ComposableLambda) target, flags, composer2, changedBits2);
        return Unit.INSTANCE;
      }
      default: {
        Composer composer3 = (Composer) object;
        ((Number) object2).intValue();
        // 0x180 | 0x1 is 0x181 (385), a fixed value that does not depend on flags.
        int changedBits3 = ChangedFlags.updateChangedFlags(0x180 | 0x1);
        Function0 onClick = (Function0) modifier;
        IconAction.render((Painter) target, flags, (Function0) onClick, composer3, changedBits3);
        return Unit.INSTANCE;
      }
    }
  }
}
