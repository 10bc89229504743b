/*
 * Click callback driven by a captured MutableState. For kind 0 it clears the state when it is set
 * and otherwise calls q() on navController; for any other kind it navigates to EditPassword when
 * the state holds true and to CreatePassword otherwise.
 */
package app.compose.screens;

import androidx.compose.runtime.MutableState;

import com.beldevan.android.ui.compose.navigation.Destinations;

import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PasswordNavigationHandler implements Function0 {
   public final int kind;
   public final l_2 navController;
   public final MutableState state;

   public PasswordNavigationHandler(l_2 navController, MutableState state, int kind) {
      this.kind = kind;
      this.navController = navController;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      l_2 navController = this.navController;
      MutableState state = this.state;
      switch (kind) {
         default:
            // The state must hold a non-null Boolean; it is read at click time, not captured at
            // construction.
            if ((Boolean)state.getValue()) {
               l_2.p(navController, Destinations.Auth.EditPassword.INSTANCE, null, 6);
            } else {
               l_2.p(navController, Destinations.Auth.CreatePassword.INSTANCE, null, 6);
            }

            return Unit.INSTANCE;
         case 0:
            // Example: with the state true, one click sets it to false and does not navigate; a
            // second click then reaches q().
            if (LocOnboardingViewKt.unwrapBoolean(state)) {
               state.setValue(false);
            } else {
               navController.q();
            }

            return Unit.INSTANCE;
      }
   }
}
