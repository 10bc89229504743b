/*
 * Acts as a function object that handles the outcome of an in-app update. It logs OK, cancelled
 * and failed results, and for cancelled or failed it launches a snackbar in the given scope. After
 * handling any result, it asks the view model to check for an update again.
 */
package settings.page

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import snackbar.HwSnackbarHostState
import update.UpdateResult
import app.settings.SettingsViewModel

class UpdateResultCallback(
    private val scope: CoroutineScope,
    private val viewModel: SettingsViewModel,
    private val snackbarHostState: HwSnackbarHostState,
    private val context: Context
) : (UpdateResult) -> Unit {
    override fun invoke(updateResult: UpdateResult) {
        when (updateResult.resultCode) {
            Activity.RESULT_OK -> {
                AppLogger.logger.info("UpdaterState: result OK")
            }
            Activity.RESULT_CANCELED -> {
                // The launch does not block, so the log line below runs before the snackbar
                // appears.
                scope.launch {
                    snackbarHostState.showUpdateCanceledSnackbar(context)
                }
                AppLogger.logger.info("UpdaterState: result CANCELED")
            }
            // In-app update failed
            1 -> {
                scope.launch {
                    snackbarHostState.showUpdateFailedSnackbar(context)
                }
                AppLogger.logger.info("UpdaterState: result FAILED")
            }
        }
        // This runs for every result code, including codes matched by no branch, which are neither
        // logged nor shown.
        viewModel.checkForAppUpdate()
    }
}
