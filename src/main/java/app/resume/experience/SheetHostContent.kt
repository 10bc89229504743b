/*
 * Hosts the save-or-dismiss dialog for the experience editor. It builds a NetworkClient save
 * action and a kind-0 ModeSwitchContent dismiss action, then passes both with the close callback
 * to AppUtils.showSaveDismissDialog.
 */
package app.resume.experience

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.NavController2
import app.update.AppUtils
import kotlinx.coroutines.CoroutineScope
import snackbar.SnackbarMessenger

class SheetHostContent(
    private val scope: CoroutineScope,
    private val viewModel: ResumeExperienceViewModel,
    private val resourceProvider: SnackbarMessenger,
    private val context: Context,
    private val navigator: NavController2
) {
    @Composable
    operator fun invoke(sheetScope: Any, onClose: () -> Unit) {
        // The key includes every value the action captures, so recomposition reuses one
        // NetworkClient until any of them changes.
        val save = remember(onClose, scope, viewModel, navigator, context, resourceProvider) {
            NetworkClient(scope, viewModel, resourceProvider, context, navigator, onClose)
        }
        val dismiss = remember(navigator, onClose) { ModeSwitchContent(onClose, navigator, 0) }
        AppUtils.showSaveDismissDialog(save, dismiss, onClose)
    }
}
