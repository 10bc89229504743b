/*
 * Apart from its two final fields the handler keeps no state, so one instance can be invoked
 * repeatedly and each invoke repeats the same tracking and navigation for its kind.
 */
package app.compose.screens;

import app.tracking2.SignUpTracking;
import app.tracking2.Tracking;

import com.beldevan.android.ui.compose.navigation.Destinations;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback keyed by kind. Kind 0 records an onboarding back event and then calls q(), 1
 * targets MyCalreZo, and any other kind targets EvriLioSetting.
 */
public final class ProfileMenuHandler implements Function0 {
   public final int kind;
   public final l_2 navController;

   public ProfileMenuHandler(int kind, l_2 navController) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      l_2 navController = this.navController;
      switch (kind) {
         default:
            // The default branch is written first, but the switch matches 0 and 1 before falling
            // back here, so negative and large kinds land here too.
            l_2.p(navController, Destinations.Settings.EvriLioSetting.INSTANCE, null, 6);
            return Unit.INSTANCE;
         case 0:
            SignUpTracking signUpTracking = SignUpTracking.instance;
            // Tracking runs before q(), so the back event is recorded even if q() throws.
            Tracking.trackOnboardingBack();
            navController.q();
            return Unit.INSTANCE;
         case 1:
            l_2.p(navController, Destinations.Profile.MyCalreZo.INSTANCE, null, 6);
            return Unit.INSTANCE;
      }
   }
}
