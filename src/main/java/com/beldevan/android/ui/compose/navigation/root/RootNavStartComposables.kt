/*
 * Adds the start-cluster destinations to the root navigation graph, running with a graph builder
 * as receiver so each call adds its destinations to that graph. Each destination is keyed by a
 * route type under Destinations.Start, uses the same four transition objects, and renders one
 * screen that receives rootNavController for onward navigation. Every destination except the
 * welcome screen also accepts web links. A matching incoming URI opens that destination, and
 * placeholders in braces are captured into the back-stack entry's arguments, which the content
 * lambdas read by name.
 */
package com.beldevan.android.ui.compose.navigation.root

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.beldevan.android.exception.offer.OfferIdNotFoundInLinkException
import com.beldevan.android.ui.compose.navigation.Destinations
import logging.AppLogger
import app.startup2.StartupAlertsLinkView
import app.startup2.StartupCompanyLinkView
import app.startup2.StartupCreateAlertLinkView
import app.startup2.StartupMyOffersLinkView
import app.startup2.StartupMyProfileLinkView
import app.startup2.StartupBririMexLinkView
import app.startup2.StartupOfferLinkView
import app.startup2.StartupRedirectionLinkView
import app.startup2.StartupResetPasswordLinkView
import app.startup2.StartupSeaLinkView
import app.startup2.StartupSettingsLinkView
import app.startup2.StartupView
import app.startup2.StartupWebViewLinkView
import app.navigation.transition.ComposableEnterTransition
import app.navigation.transition.ComposableExitTransition
import app.navigation.transition.ComposablePopEnterTransition
import app.navigation.transition.ComposablePopExitTransition
import app.welcome.WelcomeScreen

//region Start cluster

internal fun NavGraphBuilder.rootNavStartComposables(rootNavController: NavController) {

	// The welcome destination has no deep links, so it can only be reached by navigating to its
	// route type from code.
	composable<Destinations.Start.WelcomeScreen>(
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		WelcomeScreen(rootNavController)
	}

	// The companySlug placeholder captures the path segment before ".html", and the lambda reads
	// it by that exact name, so renaming one without the other loses the value.
	composable<Destinations.Start.StartupCompanyLinkView>(
		deepLinks = listOf(navDeepLink<Destinations.Start.StartupCompanyLinkView>(basePath = "https://www.jobboard.example/fr-fr/entreprises/{companySlug}.html")),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) { backStackEntry ->
		StartupCompanyLinkView(
			companySlug = backStackEntry.arguments?.getString("companySlug").orEmpty(),
			rootNavController
		)
	}

	// This link carries no placeholders and the lambda reads no arguments, so the screen gets only
	// the controller.
	composable<Destinations.Start.StartupCreateAlertLinkView>(
		deepLinks = listOf(navDeepLink<Destinations.Start.StartupCreateAlertLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/creation-alerte.html")),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		StartupCreateAlertLinkView(rootNavController)
	}

	// Two patterns route to the same destination, one with a query value and one without, so the
	// bare page also opens this screen.
	composable<Destinations.Start.StartupAlertsLinkView>(
		deepLinks = listOf(
			navDeepLink<Destinations.Start.StartupAlertsLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/alertes.html?id={alertId}"),
			navDeepLink<Destinations.Start.StartupAlertsLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/alertes.html"),
		),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		StartupAlertsLinkView( rootNavController)
	}

	// The three patterns differ only by fragment, and the lambda reads no arguments, so the screen
	// cannot tell which of the three links opened it.
	composable<Destinations.Start.StartupMyOffersLinkView>(
		deepLinks = listOf(
			navDeepLink<Destinations.Start.StartupMyOffersLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/offres.html"),
			navDeepLink<Destinations.Start.StartupMyOffersLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/offres.html#favoris"),
			navDeepLink<Destinations.Start.StartupMyOffersLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/offres.html#candidatures"),
		),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		StartupMyOffersLinkView(rootNavController)
	}

	// Five patterns, the bare page plus four fragments, all map to one argument-free destination,
	// so any of these links lands on the same screen.
	composable<Destinations.Start.StartupMyProfileLinkView>(
		deepLinks = listOf(
			navDeepLink<Destinations.Start.StartupMyProfileLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/profil.html"),
			navDeepLink<Destinations.Start.StartupMyProfileLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/profil.html#cv"),
			navDeepLink<Destinations.Start.StartupMyProfileLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/profil.html#informations"),
			navDeepLink<Destinations.Start.StartupMyProfileLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/profil.html#recherche"),
			navDeepLink<Destinations.Start.StartupMyProfileLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/profil.html#situation"),
		),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		StartupMyProfileLinkView(rootNavController)
	}

	// This single fixed link carries no arguments, and the screen receives only the controller.
	composable<Destinations.Start.StartupBririMexLinkView>(
		deepLinks = listOf(navDeepLink<Destinations.Start.StartupBririMexLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/depot-cv-etape1.html")),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		StartupBririMexLinkView(rootNavController)
	}

	// Three placeholders are captured, one from the path and two from the query. Only offerId is
	// converted, and the two query values are passed on as-is.
	composable<Destinations.Start.StartupOfferLinkView>(
		deepLinks = listOf(navDeepLink<Destinations.Start.StartupOfferLinkView>(basePath = "https://www.jobboard.example/fr-fr/emplois/{offerId}.html?jj_token={jjToken}&&hcid={hcId}")),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) { backStackEntry ->
		val offerId =backStackEntry.arguments?.getString("offerId")
		// Unlike the other destinations, jjToken and hcId are not passed through orEmpty, so a
		// missing value reaches StartupOfferLinkView as null.
		val jjToken =backStackEntry.arguments?.getString("jjToken")
		val hcId =backStackEntry.arguments?.getString("hcId")

		// A missing or non-numeric offer id falls back to 0
		val offerIdInt = if (offerId != null) {
			// Integer.parseInt throws NumberFormatException for text that is not a valid Int. For
			// example, "123" gives 123, "-5" gives -5, "abc" or "" throws, and "9999999999" throws
			// because it is beyond the Int range.
			try {
				Integer.parseInt(offerId)
			} catch (e: NumberFormatException) {
				// Only the non-numeric path is logged. A null offerId takes the else branch and
				// yields 0 without any log entry.
				AppLogger.log(OfferIdNotFoundInLinkException())
				0
			}
		}
		else 0
		// The screen always gets an Int, so it must treat 0 as the fallback from either a missing
		// id or an unparseable one.
		StartupOfferLinkView(offerIdInt, jjToken, hcId, rootNavController)
	}

	// Six patterns cover the lowercase and capitalised path spellings, each with three query
	// forms: both parameters, only urlRedirection, or only token. Whichever parameter is absent
	// from the matched form becomes an empty string in the lambda.
	composable<Destinations.Start.StartupRedirectionLinkView>(
		deepLinks = listOf(
			navDeepLink<Destinations.Start.StartupRedirectionLinkView>(basePath = "https://www.jobboard.example/fr-fr/home/redirection?token={token}&urlRedirection={urlRedirection}"),
			navDeepLink<Destinations.Start.StartupRedirectionLinkView>(basePath = "https://www.jobboard.example/fr-fr/home/redirection?urlRedirection={urlRedirection}"),
			navDeepLink<Destinations.Start.StartupRedirectionLinkView>(basePath = "https://www.jobboard.example/fr-fr/home/redirection?token={token}"),
			navDeepLink<Destinations.Start.StartupRedirectionLinkView>(basePath = "https://www.jobboard.example/fr-fr/Home/Redirection?token={token}&urlRedirection={urlRedirection}"),
			navDeepLink<Destinations.Start.StartupRedirectionLinkView>(basePath = "https://www.jobboard.example/fr-fr/Home/Redirection?urlRedirection={urlRedirection}"),
			navDeepLink<Destinations.Start.StartupRedirectionLinkView>(basePath = "https://www.jobboard.example/fr-fr/Home/Redirection?token={token}"),
		),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) { backStackEntry ->
		StartupRedirectionLinkView(
			token = backStackEntry.arguments?.getString("token").orEmpty(),
			urlRedirection = backStackEntry.arguments?.getString("urlRedirection").orEmpty(),
			rootNavController
		)
	}

	// The URI's query key is id, but the placeholder is named token. The value after "id=" is
	// therefore stored and read under "token", and a missing value becomes an empty string.
	composable<Destinations.Start.StartupResetPasswordLinkView>(
		deepLinks = listOf(navDeepLink<Destinations.Start.StartupResetPasswordLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/mot-de-passe-oublie.html?id={token}")),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) { backStackEntry ->
		StartupResetPasswordLinkView(
			token = backStackEntry.arguments?.getString("token").orEmpty(),
			rootNavController
		)
	}

	// Each pattern ends in ".*", which deep-link matching treats as a wildcard. Any path below the
	// three listed prefixes therefore opens this destination, and none of it is passed to the
	// screen.
	composable<Destinations.Start.StartupSeaLinkView>(
		deepLinks = listOf(
			navDeepLink<Destinations.Start.StartupSeaLinkView>(basePath = "https://www.jobboard.example/fr-fr/sea/emploi/.*"),
			navDeepLink<Destinations.Start.StartupSeaLinkView>(basePath = "https://www.jobboard.example/fr-fr/sea/interim/.*"),
			navDeepLink<Destinations.Start.StartupSeaLinkView>(basePath = "https://www.jobboard.example/fr-fr/sea/alternance/.*"),
		),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		StartupSeaLinkView(rootNavController)
	}

	// Two unrelated pages both open the settings screen, and because no argument is read, the
	// screen cannot tell which link was used.
	composable<Destinations.Start.StartupSettingsLinkView>(
		deepLinks = listOf(
			navDeepLink<Destinations.Start.StartupSettingsLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/suppression.html"),
			navDeepLink<Destinations.Start.StartupSettingsLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/creation-mot-de-passe.html"),
		),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		StartupSettingsLinkView(rootNavController)
	}

	// Three different pages map to the general startup route. None passes arguments, so they all
	// open the same screen.
	composable<Destinations.Start.StartupView>(
		deepLinks = listOf(
			navDeepLink<Destinations.Start.StartupView>(basePath = "https://www.jobboard.example/fr-fr/candidat/connexion-inscription.html"),
			navDeepLink<Destinations.Start.StartupView>(basePath = "https://www.jobboard.example/fr-fr/lp/trouvez-un-job.html"),
			navDeepLink<Destinations.Start.StartupView>(basePath = "https://www.jobboard.example/fr-fr/candidat/bienvenue.html"),
		),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		StartupView(rootNavController)
	}

	// This is the last start-cluster destination. Its single fixed link opens the web-view screen
	// with only the controller passed in.
	composable<Destinations.Start.StartupWebViewLinkView>(
		deepLinks = listOf(navDeepLink<Destinations.Start.StartupWebViewLinkView>(basePath = "https://www.jobboard.example/fr-fr/candidat/messages.html")),
		enterTransition = ComposableEnterTransition,
		exitTransition = ComposableExitTransition,
		popEnterTransition = ComposablePopEnterTransition,
		popExitTransition = ComposablePopExitTransition,
	) {
		StartupWebViewLinkView(rootNavController)
	}
}
//endregion
