/*
 * These functions return navigation callbacks bound to navController. The others call p with a
 * Destinations target, and account deletion logs and tracks "account_delete" with step "1" before
 * navigating.
 */
package alerts.results

import com.beldevan.android.ui.compose.navigation.Destinations
import logging.Logger
import app.tracking2.Tracking

/**
 * The next, back, close and cancel handlers are identical: each only calls q.
 */
internal fun onNextClicked(navController: k2.l_2): () -> Unit = { navController.q() }

internal fun onBackClicked(navController: k2.l_2): () -> Unit = { navController.q() }

internal fun onCloseClicked(navController: k2.l_2): () -> Unit = { navController.q() }

internal fun onCancelClicked(navController: k2.l_2): () -> Unit = { navController.q() }

internal fun onContractFilterClicked(navController: k2.l_2): () -> Unit = {
    navController.p(Destinations.Search.SearchTunnelContractFilter)
}

/**
 * Suivi de la première étape de suppression du compte puis ouverture du tunnel de suppression.
 */
internal fun onDeleteAccountClicked(navController: k2.l_2): () -> Unit = {
    Logger.log("Delete Account")
    Tracking.trackEvent("account_delete", mapOf("step" to "1"), Tracking.defaultTrackers)
    navController.p(Destinations.DeleteAccount.DeleteAccountTunnel)
}
