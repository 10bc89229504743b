/*
 * Runs one of two actions chosen by flags, reusing three Object fields whose meaning depends on
 * the case. For 0 they are cast to `Oc.f_2`, `Context` and `W7.l_2`, and a `ModelStateHolder` is
 * handed to `A.g_2.y`. Otherwise they are treated as the apply tunnel view model, the apply form
 * view model and a `k2.l_2`.
 */
package home.ui;

public final class NavigationAction implements kotlin.jvm.functions.Function0 {
  public final int flags;
  /**
   * Typed as Object because the chosen case decides the cast; a value of the wrong type for that
   * case fails with `ClassCastException`.
   */
  public final java.lang.Object viewModel;
  public final java.lang.Object targetViewModel;
  public final java.lang.Object navController;

  public NavigationAction(
      java.lang.Object tunnelViewModel,
      java.lang.Object formViewModel,
      java.lang.Object navController,
      int flags) {
    this.flags = flags;
    this.viewModel = tunnelViewModel;
    this.targetViewModel = formViewModel;
    this.navController = navController;
  }

  @Override
  public final java.lang.Object invoke() {
    // flags selects which captured action runs
    switch (flags) {
      case 0:
        {
          Oc.f_2 scope = (Oc.f_2) viewModel;
          android.content.Context ctx = (android.content.Context) targetViewModel;
          W7.l_2 host = (W7.l_2) navController;
          A.g_2.y(scope, null, null, new home.ui.ModelStateHolder(host, ctx, null), 3);
          return kotlin.Unit.INSTANCE;
        }
      default:
        {
          com.beldevan.android.vm.apply.ApplyTunnelViewModel source =
              (com.beldevan.android.vm.apply.ApplyTunnelViewModel) viewModel;
          app.apply.ApplyData data = source.getApplyData();
          // The form's `applyTo` result replaces the tunnel's data before navigation, so
          // `getApplyData` already returns the updated data when `k2.l_2.p` runs.
          source.setApplyData(
              ((app.apply.viewmodel.ApplyFormViewModel) targetViewModel).applyTo(data));
          com.beldevan.android.ui.compose.navigation.Destinations.Offer.CoverLetterEdition destination = com.beldevan.android.ui.compose.navigation.Destinations.Offer.CoverLetterEdition.INSTANCE;
          // The `Destinations.Offer.CoverLetterEdition` singleton is passed with a null second
          // argument and 6 as the last argument.
          k2.l_2.p((k2.l_2) navController, destination, null, 6);
          return kotlin.Unit.INSTANCE;
        }
    }
  }
}
