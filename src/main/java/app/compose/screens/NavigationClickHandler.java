/*
 * Click callback that, depending on kind, either navigates with the captured navController or
 * calls its q(). Kind 0 first records an onboarding close through Tracking and then passes
 * WelcomeScreen to l_2.r with false; kinds 2, 4, 5 and 7 pass a destination to l_2.p; kinds 1, 3,
 * 6, 8 and any unlisted kind call q().
 */
package app.compose.screens;

import app.tracking2.SignUpTracking;
import app.tracking2.Tracking;

import com.beldevan.android.core.models.auth.SignUpOrigin;
import com.beldevan.android.ui.compose.navigation.Destinations;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationClickHandler implements Function0 {
   public final int kind;
   public final l_2 navController;

   public NavigationClickHandler(int kind, l_2 navController) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke() {
      l_2 navController = this.navController;
      switch (this.kind) {
         case 0:
            SignUpTracking signUpTracking = SignUpTracking.instance;
            // Tracking runs before l_2.r, so the close is recorded even if the navigation call
            // throws.
            Tracking.trackOnboardingClose();
            l_2.r(navController, Destinations.Start.WelcomeScreen.INSTANCE, false);
            break;
         case 1:
            navController.q();
            break;
         case 2:
            // A new CreateAccountWithoutEmail destination is built on each click, tagged with
            // SIGN_UP_BOOKMARKS as its sign-up origin.
            l_2.p(navController, new Destinations.Auth.CreateAccountWithoutEmail(SignUpOrigin.SIGN_UP_BOOKMARKS), null, 6);
            break;
         case 3:
            navController.q();
            break;
         case 4:
            l_2.p(navController, Destinations.Settings.SettingsPage.INSTANCE, null, 6);
            break;
         case 5:
            l_2.p(navController, Destinations.HelloworkResume.Summary.INSTANCE, null, 6);
            break;
         case 6:
            navController.q();
            break;
         case 7:
            l_2.p(navController, Destinations.SearchFilters.FunctionFilterView.INSTANCE, null, 6);
            break;
         case 8:
            navController.q();
            break;
         default:
            navController.q();
      }

      // Every branch breaks out to here, so invoke returns Unit for any kind.
      return Unit.INSTANCE;
   }
}
