/*
 * Replays an `EditProfileSheet`-style call, `ResultScreen.ResultContent`, with the stored resource
 * id, click callback and importance flag. The flags come from `S9.a_2.z(49)` and the first
 * `invoke` argument is cast to `Y.i_2`.
 */
package home.ui;

public final class ExpandAction implements kotlin.jvm.functions.Function2 {
  public final boolean isImportant;
  public final kotlin.jvm.functions.Function0 onClick;
  public final int resId;

  public ExpandAction(int resId, int expandedRes,
      kotlin.jvm.functions.Function0 onClick, boolean isImportant) {
    this.isImportant = isImportant;
    this.onClick = onClick;
    this.resId = resId;
  }

  @Override
  public final java.lang.Object invoke(java.lang.Object leftNode, java.lang.Object rightNode) {
    // The second argument is only cast and unboxed on the next line, so it must be a non-null
    // Integer; its value is ignored.
    Y.i_2 c = (Y.i_2) leftNode;
    ((java.lang.Integer) rightNode).intValue();
    int flags = S9.a_2.z(49);
    // The argument order differs from the constructor: `resId`, flags, the `Y.i_2` value,
    // `onClick`, then `isImportant`.
    home.ui.ResultScreen.ResultContent(
        resId, flags, c, onClick, isImportant);
    return kotlin.Unit.INSTANCE;
  }
}
