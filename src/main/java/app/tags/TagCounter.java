/*
 * Replays a colour-and-label drawing call: `invoke` forwards the stored colour and label to
 * `ColorLabelKt.drawColorLabel`, with flags derived from a fixed 1.
 */
package app.tags;

public final class TagCounter implements kotlin.jvm.functions.Function2 {
  public final long color;
  public final java.lang.String label;

  public TagCounter(int unused, long color, java.lang.String label) {
    this.color = color;
    this.label = label;
  }

  @Override
  public final java.lang.Object invoke(java.lang.Object rawComposer, java.lang.Object key) {
    Y.i_2 c = (Y.i_2) rawComposer;
    java.lang.Integer n = (java.lang.Integer) key;
    n.intValue();
    // The constant 1 takes the place of captured flags because this class keeps none.
    int secured = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
    app.tags.ColorLabelKt.drawColorLabel(color, label, c, secured);
    return kotlin.Unit.INSTANCE;
  }
}
