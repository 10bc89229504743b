/*
 * For kind 0, it casts its two arguments to a loader flag and an alert. It casts its held objects
 * to a view model, a context and a snackbar controller, then runs toggleAlertStatus in a
 * coroutine. Any other kind does nothing.
 */
package app.alerts.home

import android.content.Context
import alerts2.Alert
import alerts3.AlertsHomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.SnackbarController

class MultiActionHandler(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val showLoader = p1 as Boolean
                val alert = p2 as Alert
                val viewModel = primary as AlertsHomeViewModel
                val context = secondary as Context
                val router = tertiary as SnackbarController
                // Each call builds a fresh CoroutineScope on Dispatchers.Main, so
                // toggleAlertStatus runs on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    toggleAlertStatus(showLoader, alert, viewModel, context, router)
                }
            }
        }
    }
}
