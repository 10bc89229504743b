/*
 * Each invoke performs one action on the captured navController and then falls through to a single
 * Unit return. Kinds 2 through 6 and any unlisted kind all call q(), so any kind outside 0, 1 and
 * 7 ends in q().
 */
package app.compose.screens;

import app.tracking2.SignUpTracking;
import app.tracking2.Tracking;

import com.beldevan.android.ui.compose.navigation.Destinations;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback keyed by kind. Only 0, 1 and 7 differ: 0 records the onboarding close and targets
 * WelcomeScreen, 1 targets MyBookmarks, and 7 targets BririMex.
 */
public final class SettingsMenuHandler implements Function0 {
   public final int kind;
   public final l_2 navController;

   public SettingsMenuHandler(int kind, l_2 navController) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke() {
      l_2 navController = this.navController;
      switch (this.kind) {
         case 0:
            SignUpTracking signUpTracking = SignUpTracking.instance;
            // The close is tracked before l_2.r runs, so it is recorded even if navigation throws.
            Tracking.trackOnboardingClose();
            l_2.r(navController, Destinations.Start.WelcomeScreen.INSTANCE, false);
            break;
         case 1:
            // MyBookmarks here and BririMex in kind 7 go to l_2.p with the same null and 6
            // arguments; only the destination differs.
            l_2.p(navController, Destinations.Profile.MyBookmarks.INSTANCE, null, 6);
            break;
         case 2:
            navController.q();
            break;
         case 3:
            navController.q();
            break;
         case 4:
            navController.q();
            break;
         case 5:
            navController.q();
            break;
         case 6:
            navController.q();
            break;
         case 7:
            l_2.p(navController, Destinations.Profile.BririMex.INSTANCE, null, 6);
            break;
         default:
            navController.q();
      }

      return Unit.INSTANCE;
   }
}
