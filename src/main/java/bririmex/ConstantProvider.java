/*
 * Returns a fixed value chosen by kind. The value is a new state holding false, Unit, a boxed
 * number, an OfferDetailContent, or a navigation destination created fresh on each call.
 */
package bririmex;

import app.keyinput.ComposeSupport;

import com.beldevan.android.ui.compose.navigation.Destinations;

import runtime.OfferDetailContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantProvider implements Function0 {
   public final int kind;

   public ConstantProvider(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Object result;
      // The result type differs per kind, so callers must cast to the type their kind yields; any
      // kind outside 0 to 8, including negative ones, falls through to the StartupBririMexLinkView
      // destination.
      switch (this.kind) {
         case 0:
            result = ComposeSupport.newState(Boolean.FALSE);
            break;
         case 1:
            Unit unit = Unit.INSTANCE;
            result = unit;
            break;
         case 2:
            // This is autoboxed as a Float, while kind 3 yields a boxed Integer.
            result = 0.0F;
            break;
         case 3:
            result = 2;
            break;
         case 4:
            result = OfferDetailContent.of(0);
            break;
         case 5:
            result = Destinations.DeleteAccount.DeleteAccountTunnel.create();
            break;
         case 6:
            result = Destinations.Offer.ApplyForm.create();
            break;
         case 7:
            result = Destinations.Profile.MyCalreZoAutocompleteCityModal.create();
            break;
         case 8:
            result = Destinations.SearchFilters.FunctionFilterView.create();
            break;
         default:
            result = Destinations.Start.StartupBririMexLinkView.create();
      }

      return result;
   }
}
