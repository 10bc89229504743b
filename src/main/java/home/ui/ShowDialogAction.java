/*
 * Chooses between two actions by `kind`. Kind 0 builds a `W9.b_2` from the stored context and
 * calls its `b` method with the stored `e.i_2` and an `ActionThunk` of kind 9 wrapping the
 * `HomeViewModel`. Any other kind runs the stored callback, then passes the stored string, or a
 * fallback when it is null, to `M.h_2.c` together with the stored `M.f_2`.
 */
package home.ui;

public final class ShowDialogAction implements kotlin.jvm.functions.Function0 {
  public final int kind;
  public final java.lang.Object source;
  public final java.lang.Object target;
  public final java.lang.Object value;

  public ShowDialogAction(java.lang.Object source,
      java.lang.Object target,
      java.lang.Object value,
      int kind) {
    this.kind = kind;
    this.source = source;
    this.target = target;
    this.value = value;
  }

  @Override
  public final java.lang.Object invoke() {
    // kind selects which captured action runs
    switch (kind) {
      case 0:
        {
          android.content.Context ctx = (android.content.Context) this.source;
          W9.b_2 factory = new W9.b_2(ctx);
          app.home.HomeViewModel vm = (app.home.HomeViewModel) this.value;
          // A new thunk is built on each invocation; its first argument is fixed at 9.
          app.apply.smartapply.ActionThunk thunk = new app.apply.smartapply.ActionThunk(9, vm);
          e.i_2 launcher = (e.i_2) this.target;
          factory.b(launcher, thunk);
          return kotlin.Unit.INSTANCE;
        }
      default:
        {
          kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.source;
          // The callback runs before the string is handed over, so its effects happen first even
          // if `M.h_2.c` later throws.
          callback.invoke();
          java.lang.String uri = (java.lang.String) this.value;
          String fallback = "";
          // A null value is replaced by `fallback`, so `M.h_2.c` never receives null.
          java.lang.String safeUri = uri == null ? fallback : uri;
          M.f_2 request = (M.f_2) this.target;
          M.h_2.c(request, safeUri);
          return kotlin.Unit.INSTANCE;
        }
    }
  }
}
