/*
 * Performs one navigation step on the captured NavController2, chosen by kind: going back, opening
 * the sector picker, or opening account creation without an email.
 */
package bririmex;

import com.beldevan.android.core.models.auth.SignUpOrigin;
import com.beldevan.android.ui.compose.navigation.Destinations;

import navigation.NavController2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
   public final int kind;
   public final NavController2 navigator;

   public NavigationAction(int kind, NavController2 navigator) {
      super();
      this.kind = kind;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 and 2 behave the same. Kind 1 uses the picker singleton. Every kind above 2 or
      // below 0 goes to the default branch.
      switch (this.kind) {
         case 0:
            this.navigator.popBackStack();
            break;
         case 1:
            Destinations.Profile.MySituationSectorsMultipleReferentialItemPicker picker = Destinations.Profile.MySituationSectorsMultipleReferentialItemPicker.INSTANCE;
            NavController2.navigate(this.navigator, picker, null, 6);
            break;
         case 2:
            this.navigator.popBackStack();
            break;
         default:
            // A new destination object is built on each call and tagged with the SETTINGS sign-up
            // origin.
            Destinations.Auth.CreateAccountWithoutEmail createAccount = new Destinations.Auth.CreateAccountWithoutEmail(SignUpOrigin.SETTINGS);
            NavController2.navigate(this.navigator, createAccount, null, 6);
      }

      return Unit.INSTANCE;
   }
}
