/*
 * Restarts MyProfileGuideContent.ShowGuide with a stored guide type and int. The stored flags get
 * bit 0 set before they pass through ChangedFlags.
 */
package app.myprofile;

import com.beldevan.android.core.models.candidate.MyProfileGuideType;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileGuideTypeLambda implements Function2 {

  public final MyProfileGuideType guideType;

  /**
   * Despite its name, this value goes to ShowGuide as a plain argument, while the value given to
   * updateChangedFlags comes from flags.
   */
  public final int changedBits;

  public final int flags;

  public ProfileGuideTypeLambda(
      MyProfileGuideType myProfileGuideType,
      int changedBits,
      int flags) {
    this.guideType = myProfileGuideType;
    this.changedBits = changedBits;
    this.flags = flags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object object, Object object2) {
    Composer composer = (Composer) object;
    ((Number) object2).intValue();
    // For example, flags 0 yields updateChangedFlags(1), and flags 4 yields updateChangedFlags(5).
    int changedBits = ChangedFlags.updateChangedFlags(this.flags | 0x1);
    MyProfileGuideContent.ShowGuide(this.guideType, this.changedBits, composer, changedBits);
    return Unit.INSTANCE;
  }
}
