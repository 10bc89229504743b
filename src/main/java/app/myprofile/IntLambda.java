/*
 * Keeps an index and a flags value, and on each invoke re-renders CheckResumeConsultationsGuide
 * with the index and with flags after bit 0 is set.
 */
package app.myprofile;

import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntLambda implements Function2 {

  public final int index;

  public final int flags;

  public IntLambda(
      int index,
      int flags) {
    this.index = index;
    this.flags = flags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(
      Object object,
      Object object2) {
    Composer composer = (Composer) object;
    ((Number) object2).intValue();
    // OR-ing 0x1 sets the lowest bit whatever flags holds; for example, flags 6 becomes 7 and
    // flags 7 stays 7.
    int changedBits = ChangedFlags.updateChangedFlags(flags | 0x1);
    MyProfileGuideContent.CheckResumeConsultationsGuide(index, composer, changedBits);
    return Unit.INSTANCE;
  }
}
