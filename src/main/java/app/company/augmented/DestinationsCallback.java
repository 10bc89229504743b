/*
 * Adapts a one-argument callback: mode 0 passes obj's int value to target's g method, and any
 * other mode casts obj to Destinations and forwards it to target as a Function1.
 */
package app.company.augmented;

import com.beldevan.android.ui.compose.navigation.Destinations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DestinationsCallback implements Function1 {

  public final Object target;
  public final int mode;

  public DestinationsCallback(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (mode) {
      case 0:
        // Any Number is accepted; intValue narrows a Long or Double.
        int intValue = ((Number) obj).intValue();
        ((Y.g0_2) target).g(intValue);
        return Unit.INSTANCE;
      default:
        Destinations destinations = (Destinations) obj;
        ((Function1) target).invoke(destinations);
        return Unit.INSTANCE;
    }
  }
}
