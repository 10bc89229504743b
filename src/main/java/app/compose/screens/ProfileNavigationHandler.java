/*
 * Apart from its kind and navController the handler keeps no state, so repeated clicks on one
 * instance repeat the same action; each invoke makes one navigation or q() call and returns Unit.
 */
package app.compose.screens;

import app.tracking2.SignUpTracking;
import app.tracking2.Tracking;

import com.beldevan.android.ui.compose.navigation.Destinations;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback keyed by kind. Kind 0 records the onboarding close and targets WelcomeScreen, 1
 * calls q(), 2 targets AlertsList, and any other kind targets BririMex.
 */
public final class ProfileNavigationHandler implements Function0 {
   public final int kind;
   public final l_2 navController;

   public ProfileNavigationHandler(int kind, l_2 navController) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke() {
      l_2 navController = this.navController;
      switch (this.kind) {
         case 0:
            SignUpTracking signUpTracking = SignUpTracking.instance;
            // Tracking runs before l_2.r receives WelcomeScreen and false, so the close is counted
            // even if navigation throws.
            Tracking.trackOnboardingClose();
            l_2.r(navController, Destinations.Start.WelcomeScreen.INSTANCE, false);
            return Unit.INSTANCE;
         case 1:
            navController.q();
            return Unit.INSTANCE;
         case 2:
            l_2.p(navController, Destinations.Alert.AlertsList.INSTANCE, null, 6);
            return Unit.INSTANCE;
         // Any kind outside 0 to 2, negative values included, reaches BririMex here.
         default:
            l_2.p(navController, Destinations.Profile.BririMex.INSTANCE, null, 6);
            return Unit.INSTANCE;
      }
   }
}
