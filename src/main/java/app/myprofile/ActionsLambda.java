/*
 * Captures the profile UI state and eight callbacks once. Each invoke then restarts
 * MyProfileContent with them, using the Composer supplied by the caller. The callbacks are held
 * unchanged and forwarded by position, in the order the constructor received them.
 */
package app.myprofile;

import app.profile.MyProfileHomeViewModel;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionsLambda implements Function2 {

  public final Function0 onFifth;

  public final Function0 onSixth;

  /**
   * Although it is named editor, this field holds the UiState passed first to the constructor, and
   * it becomes MyProfileContent's first argument.
   */
  public final MyProfileHomeViewModel.UiState editor;

  public final Function0 onEdit;

  public final Function0 onSave;

  public final Function0 onCancel;

  public final Function0 onRetry;

  public final Function0 onSeventh;

  public final Function0 onEighth;

  public ActionsLambda(
      MyProfileHomeViewModel.UiState uiState,
      Function0 onEdit,
      Function0 onSave,
      Function0 onCancel,
      Function0 onRetry,
      Function0 onFifth,
      Function0 onSixth,
      Function0 onSeventh,
      Function0 onEighth,
      int changed) {
    this.editor = uiState;
    this.onEdit = onEdit;
    this.onSave = onSave;
    this.onCancel = onCancel;
    this.onRetry = onRetry;
    this.onFifth = onFifth;
    this.onSixth = onSixth;
    this.onSeventh = onSeventh;
    this.onEighth = onEighth;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object object, Object object2) {
    Composer composer = (Composer) object;
    ((Number) object2).intValue();
    // The constant 1 is passed here whatever int arrives in the second argument, which is read and
    // then dropped.
    int changedBits = ChangedFlags.updateChangedFlags(1);
    Function0 onSeventh = this.onSeventh;
    Function0 onEighth = this.onEighth;
    // Arguments follow the constructor's order, uiState then the eight callbacks, so reordering
    // them here changes which handler fills which of MyProfileContent's slots.
    MyProfileScreenKt.MyProfileContent(this.editor, this.onEdit, this.onSave, this.onCancel, this.onRetry, this.onFifth, this.onSixth, onSeventh, onEighth, composer, changedBits);
    return Unit.INSTANCE;
  }
}
