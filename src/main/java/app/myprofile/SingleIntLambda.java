/*
 * Holds one int and on each invoke re-renders PercentageBar with it, the caller's Composer and the
 * constant 1 passed through ChangedFlags.
 */
package app.myprofile;

import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SingleIntLambda implements Function2 {

  public final int index;

  public SingleIntLambda(int index, int changed) {
    this.index = index;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object object, Object object2) {
    Composer composer = (Composer) object;
    ((Number) object2).intValue();
    int changedBits = ChangedFlags.updateChangedFlags(1);
    PercentageBar.render(this.index, composer, changedBits);
    return Unit.INSTANCE;
  }
}
