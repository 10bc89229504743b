/*
 * Captures every argument of a checkable-list filter screen so that `CheckableListFilterView` can
 * be called again with the same state, items, title, count, callbacks and host state. `invoke`
 * casts its first argument to `Y.i_2` and requires the second to be a non-null Integer. It derives
 * flags from the stored `changed` value and forwards all stored fields in constructor order,
 * followed by the `Y.i_2` value and the flags.
 */
package search.filters.checkablelist;

public final class ContentRenderer implements kotlin.jvm.functions.Function2 {
  public final app.search.filters.ProfileState state;
  public final java.util.List items;
  public final java.lang.String title;
  public final int count;
  public final kotlin.jvm.functions.Function2 onItemToggle;
  public final kotlin.jvm.functions.Function1 onQueryChange;
  public final W7.l_2 hostState;
  public final kotlin.jvm.functions.Function0 onBack;
  public final kotlin.jvm.functions.Function0 onReset;
  public final kotlin.jvm.functions.Function0 onApply;
  /**
   * Stored unchanged; it is only ever read with bit 0 set.
   */
  public final int changed;

  public ContentRenderer(
      app.search.filters.ProfileState state,
      java.util.List items,
      java.lang.String title,
      int count,
      kotlin.jvm.functions.Function2 onItemToggle,
      kotlin.jvm.functions.Function1 onQueryChange,
      W7.l_2 hostState,
      kotlin.jvm.functions.Function0 onBack,
      kotlin.jvm.functions.Function0 onReset,
      kotlin.jvm.functions.Function0 onApply,
      int changed) {
    this.state = state;
    this.items = items;
    this.title = title;
    this.count = count;
    this.onItemToggle = onItemToggle;
    this.onQueryChange = onQueryChange;
    this.hostState = hostState;
    this.onBack = onBack;
    this.onReset = onReset;
    this.onApply = onApply;
    this.changed = changed;
  }

  @Override
  public final java.lang.Object invoke(java.lang.Object left, java.lang.Object right) {
    // Cast first; an argument of another type throws `ClassCastException` before the view is
    // called.
    Y.i_2 composer = (Y.i_2) left;
    ((java.lang.Integer) right).intValue();
    // For example, a `changed` of 8 gives 9, and 9 stays 9; the result then passes through
    // `S9.a_2.z` before use.
    int typeIndex = changed | 1;
    int finalFlags = S9.a_2.z(typeIndex);
    // The ten stored fields keep constructor order, and the `Y.i_2` value and the flags come last.
    search.filters.checkablelist.CheckableListFilterViewKt
        .CheckableListFilterView(
        state, items, title, count, onItemToggle,
        onQueryChange, hostState, onBack, onReset, onApply,
        composer, finalFlags
    );
    return kotlin.Unit.INSTANCE;
  }
}
