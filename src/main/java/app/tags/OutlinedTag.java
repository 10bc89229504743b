/*
 * Holds every argument of one tag-with-badge drawing call so it can be replayed. `invoke` takes an
 * object cast to `Y.i_2` and an Integer, recomputes the changed flags from the stored `$changed`,
 * and forwards everything to `TagWithBadgeKt.drawTagWithBadge`. All fields are final and set once
 * in the constructor, so each replay uses the same values.
 */
package app.tags;

public final class OutlinedTag implements kotlin.jvm.functions.Function2 {
  public final androidx.compose.ui.Modifier modifier;
  public final java.lang.String text;
  public final int badge;
  public final boolean selected;
  public final boolean enabled;
  public final w0.b_2 startIcon;
  public final w0.b_2 endIcon;
  public final com.beldevan.android.vitae.components.tags.HWTagStyle style;
  public final kotlin.jvm.functions.Function0 onClick;
  /**
   * Captured at construction and never forwarded as-is: `invoke` first sets bit 0 and then runs
   * the value through `updateChangedFlags`.
   */
  public final int $changed;
  /**
   * Passed unchanged as the last argument of `drawTagWithBadge` on every replay.
   */
  public final int $default;

  public OutlinedTag(
      androidx.compose.ui.Modifier modifier,
      java.lang.String text,
      int badge,
      boolean selected,
      boolean enabled,
      w0.b_2 startIcon,
      w0.b_2 endIcon,
      com.beldevan.android.vitae.components.tags.HWTagStyle style,
      kotlin.jvm.functions.Function0 onClick,
      int $changed,
      int $default) {
    this.modifier = modifier;
    this.text = text;
    this.badge = badge;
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
    // The value is thrown away, but the cast and the unboxing still make a null or non-Integer
    // second argument throw before any drawing starts.
    n.intValue();
    int pc = $changed;
    // For example, a `$changed` of 4 becomes 5 here, while a value that is already odd, such as 7,
    // stays 7.
    int mask = pc | 0x1;
    int secured = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(mask);
    app.tags.TagWithBadgeKt.drawTagWithBadge(
        modifier,
        text,
        badge,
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
