/*
 * Produces a value chosen by kind: Unit for 0, a destination serializer for 1 through 5, and
 * NavigationListFieldButtonKt.noOpClick() for 6. Any other kind gives a new VitaeColors built from
 * the AppColorsLocal defaults. It carries no state beyond kind, so an instance takes the same
 * branch on every call.
 */
package snackbar;

import com.beldevan.android.ui.compose.navigation.Destinations;
import com.beldevan.android.ui.compose.navigation.NavigationListFieldButtonKt;
import app.vitae.AppColorsLocal;
import app.vitae.VitaeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DestinationProvider implements Function0 {
  // Selects which value invoke() produces.
  public final int kind;

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (kind) {
      case 0: {
        return Unit.INSTANCE;
      }
      case 1: {
        return Destinations.Auth.EditPassword.createSerializer();
      }
      case 2: {
        return Destinations.Main.MyResponses.createSerializer();
      }
      case 3: {
        return Destinations.Onboarding.NotificationOnboarding.createSerializer();
      }
      case 4: {
        return Destinations.Search.SearchForm.createSerializer();
      }
      case 5: {
        return Destinations.Start.StartupCompanyLinkView.createSerializer();
      }
      case 6: {
        // Returns whatever noOpClick() produces rather than Unit, so kind 6 and kind 0 give
        // different results.
        return NavigationListFieldButtonKt.noOpClick();
      }
      default: {
        // Forty-six colors go in by position, defaultColor1 through defaultColor46, so
        // VitaeColors' parameter order decides which role each default fills, and inserting or
        // dropping one shifts every later color. A new object is built on each call.
        return new VitaeColors(AppColorsLocal.defaultColor1, AppColorsLocal.defaultColor2, AppColorsLocal.defaultColor3, AppColorsLocal.defaultColor4, AppColorsLocal.defaultColor5, AppColorsLocal.defaultColor6, AppColorsLocal.defaultColor7, AppColorsLocal.defaultColor8, AppColorsLocal.defaultColor9, AppColorsLocal.defaultColor10, AppColorsLocal.defaultColor11, AppColorsLocal.defaultColor12, AppColorsLocal.defaultColor13, AppColorsLocal.defaultColor14, AppColorsLocal.defaultColor15, AppColorsLocal.defaultColor16, AppColorsLocal.defaultColor17, AppColorsLocal.defaultColor18, AppColorsLocal.defaultColor19, AppColorsLocal.defaultColor20, AppColorsLocal.defaultColor21, AppColorsLocal.defaultColor22, AppColorsLocal.defaultColor23, AppColorsLocal.defaultColor24, AppColorsLocal.defaultColor25, AppColorsLocal.defaultColor26, AppColorsLocal.defaultColor27, AppColorsLocal.defaultColor28, AppColorsLocal.defaultColor29, AppColorsLocal.defaultColor30, AppColorsLocal.defaultColor31, AppColorsLocal.defaultColor32, AppColorsLocal.defaultColor33, AppColorsLocal.defaultColor34, AppColorsLocal.defaultColor35, AppColorsLocal.defaultColor36, AppColorsLocal.defaultColor37, AppColorsLocal.defaultColor38, AppColorsLocal.defaultColor39, AppColorsLocal.defaultColor40, AppColorsLocal.defaultColor41, AppColorsLocal.defaultColor42, AppColorsLocal.defaultColor43, AppColorsLocal.defaultColor44, AppColorsLocal.defaultColor45, AppColorsLocal.defaultColor46);
      }
    }
  }

  /**
   * Any int is accepted, and every value outside 0 to 6 reaches the VitaeColors branch.
   */
  public DestinationProvider(int kind) {
    this.kind = kind;
  }
}
