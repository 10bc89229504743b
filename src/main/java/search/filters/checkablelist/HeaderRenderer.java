/*
 * Replays a `FunctionFilterView` call with the stored host state, the
 * `SearchFiltersSheetViewModel`, and the dismiss and confirm callbacks. It passes the first
 * `invoke` argument cast to `Y.i_2` and flags from `S9.a_2.z(1)`.
 */
package search.filters.checkablelist;

public final class HeaderRenderer implements kotlin.jvm.functions.Function2 {
  public final W7.l_2 snackbarHost;
  public final app.search.filters.SearchFiltersSheetViewModel viewModel;
  public final kotlin.jvm.functions.Function0 onDismiss;
  public final kotlin.jvm.functions.Function0 onConfirm;

  public HeaderRenderer(
      W7.l_2 snackbarHost,
      app.search.filters.SearchFiltersSheetViewModel viewModel,
      kotlin.jvm.functions.Function0 onDismiss,
      kotlin.jvm.functions.Function0 onConfirm,
      int flags) {
    this.snackbarHost = snackbarHost;
    this.viewModel = viewModel;
    this.onDismiss = onDismiss;
    this.onConfirm = onConfirm;
  }

  @Override
  public final java.lang.Object invoke(java.lang.Object left, java.lang.Object right) {
    // The second argument is only cast and unboxed, so it must be a non-null Integer; its value is
    // not used.
    Y.i_2 composer = (Y.i_2) left;
    ((java.lang.Integer) right).intValue();
    // A fixed 1 is used, so the flags never depend on any value given at construction.
    int targetFlags = S9.a_2.z(1);
    kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
    kotlin.jvm.functions.Function0 onConfirm = this.onConfirm;
    search.filters.checkablelist.FunctionFilterViewKt
        .FunctionFilterView(
        snackbarHost,
        viewModel,
        onDismiss,
        onConfirm,
        composer,
        targetFlags
    );
    return kotlin.Unit.INSTANCE;
  }
}
