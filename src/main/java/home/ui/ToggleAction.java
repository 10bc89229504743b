/*
 * Replays an `EditProfileSheet.EditProfileContent` call with the stored title resource, click
 * callback and importance flag. The flags come from `S9.a_2.z(1)` and the first argument is cast
 * to `Y.i_2`.
 */
package home.ui;

public final class ToggleAction implements kotlin.jvm.functions.Function2 {
  public final int titleRes;
  public final boolean isImportant;
  public final kotlin.jvm.functions.Function0 onClick;

  public ToggleAction(int titleRes, int retractedRes,
      kotlin.jvm.functions.Function0 onClick, boolean isImportant) {
    this.titleRes = titleRes;
    this.isImportant = isImportant;
    this.onClick = onClick;
  }

  @Override
  public final java.lang.Object invoke(java.lang.Object leftNode, java.lang.Object rightNode) {
    // The second argument must be a non-null Integer for the cast and unboxing to succeed; its
    // value is ignored.
    Y.i_2 c = (Y.i_2) leftNode;
    ((java.lang.Integer) rightNode).intValue();
    int flags = S9.a_2.z(1);
    // Arguments are passed in the order `titleRes`, flags, the `Y.i_2` value, `onClick`, then
    // `isImportant`.
    home.ui.EditProfileSheet.EditProfileContent(
        titleRes, flags, c, onClick, isImportant);
    return kotlin.Unit.INSTANCE;
  }
}
