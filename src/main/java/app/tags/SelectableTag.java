/*
 * Captures the arguments of a selectable tag drawing call and replays them when invoked as a
 * two-argument function. It passes the first argument, cast to `Y.i_2`, and the recomputed flags
 * to `SelectableTagKt.drawSelectableTag`. No `$default` mask is stored or passed, so the call
 * receives only explicit argument values.
 */
package app.tags;

public final class SelectableTag implements kotlin.jvm.functions.Function2 {
  public final java.lang.String text;
  public final androidx.compose.ui.Modifier modifier;
  public final boolean selected;
  public final boolean enabled;
  public final g0.a_2 startIcon;
  public final g0.a_2 endIcon;
  public final com.beldevan.android.vitae.components.tags.HWTagStyle style;
  public final kotlin.jvm.functions.Function0 onClick;
  public final int $changed;

  public SelectableTag(
      java.lang.String text,
      androidx.compose.ui.Modifier modifier,
      boolean selected,
      boolean enabled,
      g0.a_2 startIcon,
      g0.a_2 endIcon,
      com.beldevan.android.vitae.components.tags.HWTagStyle style,
      kotlin.jvm.functions.Function0 onClick,
      int $changed) {
    this.text = text;
    this.modifier = modifier;
    this.selected = selected;
    this.enabled = enabled;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.style = style;
    this.onClick = onClick;
    this.$changed = $changed;
  }

  @Override
  public final java.lang.Object invoke(java.lang.Object rawComposer, java.lang.Object key) {
    Y.i_2 c = (Y.i_2) rawComposer;
    java.lang.Integer n = (java.lang.Integer) key;
    // The result is unused, but a null or non-Integer key still fails here before
    // `drawSelectableTag` is reached.
    n.intValue();
    int pc = $changed;
    // Sets bit 0 of the captured flags before `updateChangedFlags` adjusts them; for example, 6
    // becomes 7.
    int mask = pc | 0x1;
    int secured = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(mask);
    app.tags.SelectableTagKt.drawSelectableTag(
        text,
        modifier,
        selected,
        enabled,
        startIcon,
        endIcon,
        style,
        onClick,
        c,
        secured);
    return kotlin.Unit.INSTANCE;
  }
}
