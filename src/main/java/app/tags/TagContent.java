/*
 * Stores the arguments of a selectable-tag call together with a `$default` mask and replays them
 * through `SelectableTagKt.drawSelectableTagWithDefaults` each time `invoke` runs. `invoke` casts
 * its first argument to `Y.i_2` and requires the second to be an Integer. It then sets bit 0 of
 * the stored `$changed`, passes the result through `updateChangedFlags`, and forwards all fields
 * in constructor order. The icon fields use `w0.b_2`, as in `OutlinedTag`, not `g0.a_2` as in
 * `SelectableTag`.
 */
package app.tags;

public final class TagContent implements kotlin.jvm.functions.Function2 {
  public final java.lang.String text;
  public final androidx.compose.ui.Modifier modifier;
  public final boolean selected;
  public final boolean enabled;
  public final w0.b_2 startIcon;
  public final w0.b_2 endIcon;
  public final com.beldevan.android.vitae.components.tags.HWTagStyle style;
  public final kotlin.jvm.functions.Function0 onClick;
  public final int $changed;
  /**
   * Forwarded untouched as the final argument, after the recomputed flags.
   */
  public final int $default;

  public TagContent(
      java.lang.String text,
      androidx.compose.ui.Modifier modifier,
      boolean selected,
      boolean enabled,
      w0.b_2 startIcon,
      w0.b_2 endIcon,
      com.beldevan.android.vitae.components.tags.HWTagStyle style,
      kotlin.jvm.functions.Function0 onClick,
      int $changed,
      int $default) {
    this.text = text;
    this.modifier = modifier;
    this.selected = selected;
    this.enabled = enabled;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.style = style;
    this.onClick = onClick;
    this.$changed = $changed;
    this.$default = $default;
  }

  @Override
  public final java.lang.Object invoke(java.lang.Object rawComposer, java.lang.Object key) {
    Y.i_2 c = (Y.i_2) rawComposer;
    java.lang.Integer n = (java.lang.Integer) key;
    n.intValue();
    int pc = $changed;
    // A stored `$changed` of 0 yields 1 here; bit 0 is set whatever value was stored.
    int mask = pc | 0x1;
    int secured = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(mask);
    app.tags.SelectableTagKt.drawSelectableTagWithDefaults(
        text,
        modifier,
        selected,
        enabled,
        startIcon,
        endIcon,
        style,
        onClick,
        c,
        secured,
        $default);
    return kotlin.Unit.INSTANCE;
  }
}
