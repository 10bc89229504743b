/*
 * Pops one entry off the back stack to leave the current screen. Despite the function's name, it
 * stores no consent status.
 */
package app.evrilio

import androidx.navigation.NavController

internal suspend fun NavController.updateConsentAuthorizationStatusAndQuit() {
    popBackStack()
}
