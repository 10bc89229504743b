/*
 * Returns a value picked by kind on each invoke. Kinds 0 and 2 give Unit, kind 1 a
 * PreferencesStore from create(0), and kinds 3 to 7 a navigation destination serializer. Any other
 * kind, negatives included, gives a new VitaeDimensions.
 */
package snackbar;

import com.beldevan.android.ui.compose.navigation.Destinations;

import app.vitae.VitaeDimensions;
import runtime.PreferencesStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultProvider implements Function0 {
  // Selects which value invoke() produces.
  public final int kind;

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (kind) {
      case 0: {
        return Unit.INSTANCE;
      }
      case 1: {
        return PreferencesStore.create(0);
      }
      case 2: {
        return Unit.INSTANCE;
      }
      case 3: {
        return Destinations.Auth.RetrievePasswordWithoutEmail.createSerializer();
      }
      case 4: {
        return Destinations.Main.NotificationCenter.createSerializer();
      }
      case 5: {
        return Destinations.Profile.createSerializer();
      }
      case 6: {
        return Destinations.Search.SearchResult.createSerializer();
      }
      case 7: {
        return Destinations.Start.StartupCreateAlertLinkView.createSerializer();
      }
      // Every call in this branch builds a fresh VitaeDimensions, so separate invokes never share
      // one instance.
      default: {
        return new VitaeDimensions();
      }
    }
  }

  public DefaultProvider(int kind) {
    this.kind = kind;
  }
}
