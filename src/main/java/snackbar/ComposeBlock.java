/*
 * Restarts one of three composables chosen by kind, casting the single Object target per branch.
 * Kind 0 renders ModeSwitchContent with a ScreenContent, kind 1 renders
 * AppUiHelper.FilterCategoriesScreen with a NavController2, and any other kind renders
 * DismissSheet with a Function0. Flags feed the changed bits for kinds 0 and above 1, but kind 1
 * receives them as a direct argument.
 */
package snackbar;

import app.login.NavController2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;
import app.rating.DismissSheetKt;
import app.ui.util.AppUiHelper;

public final class ComposeBlock implements Function2 {

  // Selects which composable invoke() restarts.
  public final int kind;

  public final Object target;

  public final int flags;

  /**
   * Passing a NavController2 selects this overload, which sets kind to 1 whatever its kind
   * argument holds, matching the branch that casts target to NavController2.
   */
  public ComposeBlock(int flags, int kind, NavController2 navController2) {
    this.kind = 1;
    this.target = navController2;
    this.flags = flags;
  }

  /**
   * Target must fit kind, a ScreenContent for 0 and a Function0 for any other value than 0 or 1,
   * or invoke throws ClassCastException.
   */
  public ComposeBlock(int flags, int kind, Object target) {
    this.kind = kind;
    this.target = target;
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
        ModeSwitchContent.render((ScreenContent) target, composer, changedBits);
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer2 = (Composer) object;
        ((Number) object2).intValue();
        int changedBits2 = ChangedFlags.updateChangedFlags(1);
        // Here flags is passed as a plain first argument while updateChangedFlags gets the
        // constant 1, and the navigator goes last in the argument order.
        AppUiHelper.FilterCategoriesScreen(flags, changedBits2, composer2, (NavController2) target);
        return Unit.INSTANCE;
      }
      default: {
        Composer composer3 = (Composer) object;
        ((Number) object2).intValue();
        int changedBits3 = ChangedFlags.updateChangedFlags(flags | 0x1);
        DismissSheetKt.DismissSheet((Function0) target, composer3, changedBits3);
        return Unit.INSTANCE;
      }
    }
  }
}
