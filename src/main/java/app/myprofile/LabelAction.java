/*
 * Replays one of three composables with a stored label, target and value: kind 0 is ProfileHeader,
 * kind 1 is OffersSection.offerRow, and any other kind is RetrievePasswordViewKt.EmailForm. Target
 * and value are typed Object so that one class can carry a modifier, a Painter or callbacks, and
 * invoke casts them according to kind.
 */
package app.myprofile;

import app.company.augmented.OffersSection;
import app.login.RetrievePasswordViewKt;
import graphics.Painter;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabelAction implements Function2 {

  // Selects which composable invoke() restarts.
  public final int kind;

  public final Object target;

  public final String label;

  public final Object value;

  /**
   * This constructor always sets kind 2, so target and value are the Function1 and Function0 that
   * the default branch casts back.
   */
  public LabelAction(
      String label,
      Function1 target,
      Function0 value,
      int changed) {
    this.kind = 2;
    this.label = label;
    this.target = target;
    this.value = value;
  }

  /**
   * Callers must match kind to the argument types. Kind 0 needs an androidx.compose.ui.e_2 target
   * and kind 1 a Painter, with value a String for both. A mismatch throws ClassCastException at
   * invoke, not here.
   */
  public LabelAction(
      Object target,
      String label,
      String value,
      int changed,
      int kind) {
    this.kind = kind;
    this.target = target;
    this.label = label;
    this.value = value;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(
      Object object,
      Object object2) {
    switch (this.kind) {
      case 0: {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        int changedBits = ChangedFlags.updateChangedFlags(1);
        String label = this.label;
        String value = (String) this.value;
        ProfileHeader.render((androidx.compose.ui.e_2) this.target, label, value, composer, changedBits);
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer2 = (Composer) object;
        ((Number) object2).intValue();
        int changedBits2 = ChangedFlags.updateChangedFlags(1);
        String label2 = this.label;
        String value2 = (String) this.value;
        OffersSection.offerRow((Painter) this.target, label2, value2, composer2, changedBits2);
        return Unit.INSTANCE;
      }
      default: {
        Composer composer3 = (Composer) object;
        ((Number) object2).intValue();
        // The default branch passes 7 to updateChangedFlags, while kinds 0 and 1 pass 1.
        int changedBits3 = ChangedFlags.updateChangedFlags(7);
        Function1 onChange = (Function1) this.target;
        Function0 onSubmit = (Function0) this.value;
        RetrievePasswordViewKt.EmailForm(this.label, onChange, onSubmit, composer3, changedBits3);
        return Unit.INSTANCE;
      }
    }
  }
}
