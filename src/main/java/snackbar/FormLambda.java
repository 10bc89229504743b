/*
 * Captures the arguments of one SnackbarView.show call and replays them on each invoke with the
 * supplied Composer. Two int fields carry separate bit sets. changedBits gets bit 0 set and goes
 * through ChangedFlags, while changedBits2 is forwarded unchanged as the last argument.
 */
package snackbar;

import app.compose.shape.Shape;
import graphics.Painter;
import message.SnackbarMessage;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormLambda implements Function2 {

  /**
   * Although it is named layoutScope, this field holds the SnackbarMessage passed second, and show
   * receives it second as well.
   */
  public final SnackbarMessage layoutScope;

  public final String label;

  public final Function0 onDone;

  public final CalreZoContinuation formState;

  public final Function0 onClick;

  public final boolean enabled;

  /**
   * Although it is named keyboardOptions, this field is typed Shape and is show's fifth argument,
   * after enabled.
   */
  public final Shape keyboardOptions;

  public final Function0 onFocus;

  public final String hint;

  public final Painter scope;

  public final int changedBits2;

  public final int changedBits;

  public FormLambda(Painter painter, SnackbarMessage snackbarMessage, CalreZoContinuation calreZoContinuation, boolean enabled, Shape shape, String label, Function0 onClick, String hint, Function0 onFocus, Function0 onDone, int changedBits, int changedBits2) {
    this.scope = painter;
    this.layoutScope = snackbarMessage;
    this.formState = calreZoContinuation;
    this.enabled = enabled;
    this.keyboardOptions = shape;
    this.label = label;
    this.onClick = onClick;
    this.hint = hint;
    this.onFocus = onFocus;
    this.onDone = onDone;
    this.changedBits = changedBits;
    this.changedBits2 = changedBits2;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object object, Object object2) {
    Composer composer = (Composer) object;
    ((Number) object2).intValue();
    // For example, a stored changedBits of 0x30 becomes 0x31 before the call; the local shadows
    // the field, and it is the field's value that gets OR-ed.
    int changedBits = ChangedFlags.updateChangedFlags(this.changedBits | 0x1);
    CalreZoContinuation formState = this.formState;
    Function0 onDone = this.onDone;
    int changedBits2 = this.changedBits2;
    // The order scope, layoutScope, formState, enabled, keyboardOptions, label, onClick, hint,
    // onFocus, onDone matches the constructor's parameter order.
    SnackbarView.show(this.scope, this.layoutScope, formState, this.enabled, this.keyboardOptions, this.label, this.onClick, this.hint, this.onFocus, onDone, composer, changedBits, changedBits2);
    return Unit.INSTANCE;
  }
}
