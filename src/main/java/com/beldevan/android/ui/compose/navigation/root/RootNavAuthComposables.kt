/*
 * Registers the authentication screens on the root navigation graph, one composableAnimated
 * destination per Destinations.Auth route type. Where a route carries data, it is read back with
 * toRoute from the back stack entry and passed to the screen. Every screen also gets the same root
 * NavHostController and snackbar host state, which the caller owns.
 */
package com.beldevan.android.ui.compose.navigation.root

import snackbar.HwSnackbarHostState
import app.navigation.transition.composableAnimated
import androidx.navigation.NavGraphBuilder
import androidx.navigation.toRoute
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavHostController
import app.login.LoginFormScreen as LoginForm
import app.login.ResetPassword as ResetPasswordScreen
import app.login.RetrievePassword
import app.profile.password2.CreatePasswordScreen
import app.profile.password2.CreatePasswordView
import app.di.wiring.RetrievePasswordWithoutEmailView
import signup.SignUpContent
import app.di.wiring.SignUpView

/**
 * As an extension on NavGraphBuilder, this must be called inside a navigation graph builder; both
 * parameters are passed unchanged to every screen.
 */
fun NavGraphBuilder.rootNavAuthComposables(
    rootNavController: NavHostController,
    snackbarHostState: HwSnackbarHostState,
) {
    // Signup/Login
    composableAnimated<Destinations.Auth.LoginView> {
        // The route's fromOnboarding field is passed positionally as the first argument.
        LoginForm(
            it.toRoute<Destinations.Auth.LoginView>().fromOnboarding,
            rootNavController, snackbarHostState
        )
    }

    composableAnimated<Destinations.Auth.ResetPassword> {
        ResetPasswordScreen(
            rootNavController,
            snackbarHostState,
            token = it.toRoute<Destinations.Auth.ResetPassword>().token
        )
    }

    // The route's email field is passed as the screen's label parameter.
    composableAnimated<Destinations.Auth.RetrievePassword> {
        RetrievePassword(
            rootNavController,
            snackbarHostState,
            label = it.toRoute<Destinations.Auth.RetrievePassword>().email
        )
    }

    // CreatePassword and EditPassword read nothing from their routes and take only the controller
    // and snackbar state.
    composableAnimated<Destinations.Auth.CreatePassword> {
        CreatePasswordScreen(
            rootNavController,
            snackbarHostState
        )
    }

    composableAnimated<Destinations.Auth.EditPassword> {
        CreatePasswordView(
            rootNavController,
            snackbarHostState
        )
    }

    // Both without-email routes read an origin field and pass it as the first argument.
    composableAnimated<Destinations.Auth.LoginWithoutEmail> {
        SignUpView(
            it.toRoute<Destinations.Auth.LoginWithoutEmail>().origin,
            rootNavController,
            snackbarHostState
        )
    }

    composableAnimated<Destinations.Auth.CreateAccountWithoutEmail> {
        SignUpContent(
            it.toRoute<Destinations.Auth.CreateAccountWithoutEmail>().origin,
            rootNavController,
            snackbarHostState
        )
    }

    composableAnimated<Destinations.Auth.RetrievePasswordWithoutEmail> {
        RetrievePasswordWithoutEmailView(
            rootNavController,
            snackbarHostState
        )
    }
}
