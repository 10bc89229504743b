package com.beldevan.android.ui.compose.navigation.root

import android.os.Bundle
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.navigation.transition.composableAnimated
import app.redirect.ui.selveNixOfferResponseFollowUp
import app.responses.detail.ResponseDetailScreen
import com.beldevan.android.ui.compose.navigation.Destinations
import navigation.NavController
import navigation.NavGraphBuilder
import notes.NotesEditionScreen
import serialization.decodeArguments
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Registers the response destinations. Each screen gets the same rootNavController, and two of
 * them also share snackbarHostState.
 */
fun NavGraphBuilder.rootNavResponsesComposables(
    rootNavController: NavController,
    snackbarHostState: SnackbarHostState
) {
    // Read once and passed to every destination below, so all response screens animate alike;
    // changing one of these locals changes all three.
    val enterTransition = ComposableEnterTransition
    val exitTransition = ComposableExitTransition
    val popEnterTransition = ComposablePopEnterTransition
    val popExitTransition = ComposablePopExitTransition

    composableAnimated<Destinations.Response.NotesEditionView>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) { entry ->
        val bundle = entry.arguments ?: Bundle()
        // Route arguments are decoded with the nav types declared on the destination
        val args = Destinations.Response.NotesEditionView.serializer().decodeArguments(
            bundle,
            entry.destination.arguments.mapValues { it.value.type }
        )
        NotesEditionScreen(args.note, rootNavController)
    }

    composableAnimated<Destinations.Response.ResponseDetail>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) { entry ->
        val bundle = entry.arguments ?: Bundle()
        // As for the notes route, a missing arguments bundle is replaced by an empty one, so
        // decodeArguments is never handed null.
        val args = Destinations.Response.ResponseDetail.serializer().decodeArguments(
            bundle,
            entry.destination.arguments.mapValues { it.value.type }
        )

        ResponseDetailScreen(rootNavController, snackbarHostState, args.offerResponseId)
    }

    composableAnimated<Destinations.Response.SelveNixOfferResponseFollowUp>(
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    ) { entry ->
        val bundle = entry.arguments ?: Bundle()
        val args = Destinations.Response.SelveNixOfferResponseFollowUp.serializer().decodeArguments(
            bundle,
            entry.destination.arguments.mapValues { it.value.type }
        )

        // Only offerResponseType is taken from the decoded route arguments; nothing else from the
        // route reaches this screen.
        selveNixOfferResponseFollowUp(
            rootNavController,
            snackbarHostState,
            args.offerResponseType
        )
    }
}
