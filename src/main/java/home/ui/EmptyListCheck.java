/*
 * Computes a Boolean from the view model and the list held in the state. The result is true only
 * when `vm.h()` is non-zero or `vm.i()` is positive, and the list is also not empty.
 */
package home.ui;

public final class EmptyListCheck implements kotlin.jvm.functions.Function0 {
  public final int selectedTab;
  public final D.H_2 viewModel;
  public final Y.j0_2 offersState;

  public EmptyListCheck(
      D.H_2 companyViewModel, Y.j0_2 isLoadingState, int selectedTab) {
    this.selectedTab = selectedTab;
    this.viewModel = companyViewModel;
    this.offersState = isLoadingState;
  }

  @Override
  public final java.lang.Object invoke() {
    // Both cases evaluate the same expression, so `selectedTab` does not change the result.
    switch (selectedTab) {
      case 0:
        {
          D.H_2 vm = this.viewModel;
          // For example, `h()` returning 0 and `i()` returning 2 with a one-item list gives true;
          // an empty list gives false whatever `h()` and `i()` return.
          return (vm.h() != 0 || vm.i() > 0)
              && !((java.util.List<?>) offersState.getValue()).isEmpty();
        }
      default:
        {
          D.H_2 vm = this.viewModel;
          return (vm.h() != 0 || vm.i() > 0)
              && !((java.util.List<?>) offersState.getValue()).isEmpty();
        }
    }
  }
}
