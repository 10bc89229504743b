/*
 * Captures a modifier, a guide type, an int and six callbacks. Each invoke restarts
 * MyProfileGuideContent.GuideCard with them, the supplied Composer and the constant 7 passed
 * through ChangedFlags. Nothing is recomputed between calls, so every invoke forwards the same
 * captured values.
 */
package app.myprofile;

import com.beldevan.android.core.models.candidate.MyProfileGuideType;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileGuideLambda implements Function2 {

  public final Function0 onSixth;

  public final Function0 onThird;

  public final MyProfileGuideType guideType;

  public final Function0 onFifth;

  public final Function0 onFirst;

  /**
   * Forwarded to GuideCard as its third argument, right after the guide type, and never combined
   * with the changed bits.
   */
  public final int flags;

  public final androidx.compose.ui.e_2 modifier;

  public final Function0 onSecond;

  public final Function0 onFourth;

  public ProfileGuideLambda(
      androidx.compose.ui.e_2 modifier,
      MyProfileGuideType myProfileGuideType,
      int flags,
      Function0 onFirst,
      Function0 onSecond,
      Function0 onThird,
      Function0 onFourth,
      Function0 onFifth,
      Function0 onSixth,
      int changed) {
    this.modifier = modifier;
    this.guideType = myProfileGuideType;
    this.flags = flags;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
    this.onThird = onThird;
    this.onFourth = onFourth;
    this.onFifth = onFifth;
    this.onSixth = onSixth;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(
      Object object,
      Object object2) {
    Composer composer = (Composer) object;
    ((Number) object2).intValue();
    int changedBits = ChangedFlags.updateChangedFlags(7);
    Function0 onSixth = this.onSixth;
    Function0 onFifth = this.onFifth;
    // Callbacks go in onFirst-through-onSixth order, matching the constructor, so GuideCard's n-th
    // callback slot receives the n-th callback passed in.
    MyProfileGuideContent.GuideCard(this.modifier, this.guideType, this.flags, this.onFirst, this.onSecond, this.onThird, this.onFourth, onFifth, onSixth, composer, changedBits);
    return Unit.INSTANCE;
  }
}
