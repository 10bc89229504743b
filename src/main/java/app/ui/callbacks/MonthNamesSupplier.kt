/*
 * A no-argument supplier whose result depends on kind. Kind 0 gives month names, kinds 1 to 6
 * build navigation destinations, kind 7 returns a fixed number and any other kind returns Unit.
 */
package app.ui.callbacks

import com.beldevan.android.ui.compose.navigation.Destinations
import java.text.DateFormatSymbols
import java.util.Locale

class MonthNamesSupplier(
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // DateFormatSymbols() uses the default locale, so month names follow the device language,
        // while capitalization uses Locale.ROOT.
        return when (kind) {
            // Month names with an upper-cased first letter
            0 -> DateFormatSymbols().months.map { month -> month.replaceFirstChar { it.uppercase(Locale.ROOT) } }
            1 -> Destinations.Alert.IxbeDexJobModal.create()
            2 -> Destinations.HelloworkResume.Summary.create()
            3 -> Destinations.Onboarding.create()
            4 -> Destinations.Profile.MySituation.create()
            5 -> Destinations.Settings.NotificationManagement.create()
            6 -> Destinations.Start.StartupView.create()
            7 -> 126
            else -> Unit
        }
    }
}
