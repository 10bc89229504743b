/*
 * Assembles the root navigation graph by running fifteen grouped registration helpers and then the
 * onboarding nested graph against one NavGraphBuilder. Every call receives the same root
 * NavHostController. Ten helpers, plus the onboarding graph, also receive the shared snackbar host
 * state. No start destination is chosen here; the NavHost that runs this builder supplies it.
 */
package com.beldevan.android.ui.compose.navigation

import com.beldevan.android.ui.compose.navigation.root.rootNavAlertsComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavApplyComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavAuthComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavCompanyComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavDeleteAccountComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavMainComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavMediaComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavModalsComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavSimilarOfferComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavProfileComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavResponsesComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavSearchComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavSettingsComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavStartComposables
import com.beldevan.android.ui.compose.navigation.root.rootNavUtilsComposables
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * This function is public, while the onboardingNavGraph it calls is internal. Any route the app
 * navigates to must be registered by one of these calls, or navigation to it fails at runtime with
 * an exception.
 */
fun NavGraphBuilder.rootNavGraph(
    rootNavController: NavHostController,
    snackbarHostState: SnackbarHostState,
) {
    // The start group is one of five helpers that take only the controller; the others are media,
    // utils, modals and similar-offer.
    rootNavStartComposables(
        rootNavController = rootNavController,
    )

    // Main, apply, company, auth, delete-account, alerts, profile, responses, search and settings
    // all get the same snackbar host state instance. Messages shown from any of them therefore go
    // to one shared host.
    rootNavMainComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    rootNavApplyComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    // Giving a controller-only group snackbar access means changing that helper's signature as
    // well as this call.
    rootNavMediaComposables(
        rootNavController = rootNavController,
    )

    rootNavUtilsComposables(
        rootNavController = rootNavController,
    )

    rootNavCompanyComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    rootNavAuthComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    rootNavDeleteAccountComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    rootNavModalsComposables(
        rootNavController = rootNavController,
    )

    rootNavAlertsComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    rootNavProfileComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    rootNavResponsesComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    rootNavSearchComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    rootNavSettingsComposables(
        rootNavController = rootNavController,
        snackbarHostState = snackbarHostState,
    )

    // Each call here only adds destinations to the builder. The order of these calls does not
    // decide which screen the user sees first or next.
    rootNavSimilarOfferComposables(
        rootNavController = rootNavController,
    )

    // The Onboarding route's nested graph.
    onboardingNavGraph(rootNavController, snackbarHostState)
}
