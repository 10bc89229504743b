package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.NavigationMarker
import app.navigation.transition.NavigationTransition
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

/**
 * [Destinations] is a sealed class that represents the navigation routes
 * used throughout the application.
 */
@Serializable
sealed class Destinations {

    /**
     * Aggregates destinations related to user authentication, including password reset and retrieval.
     */
    @Serializable
    object Auth {

        /**
         * Navigates to the reset password screen.
         * Requires a [token] to identify the reset request.
         */
        @NavigationTransition
        @Serializable
        data class ResetPassword(val token: String) : Destinations()

        /**
         * Navigates to the retrieve password flow.
         * @param email Optional email of the user.
         */
        @NavigationTransition
        @Serializable
        data class RetrievePassword(val email: String?) : Destinations()

        /**
         * Navigates to the retrieve password flow when no email is provided initially.
         */
        @NavigationTransition
        @Serializable
        data object RetrievePasswordWithoutEmail : Destinations()
    }

    @Serializable
    object Company {
        @NavigationMarker
        @Serializable
        data class CompanyDetailHiringProcessList(val companyId: Int) : Destinations()
    }

    /**
     * sealedSubclasses lists only direct subclasses. The classes nested in Auth and Company extend
     * Destinations directly, so they are found, but the Auth and Company holder objects are not.
     */
    companion object {
        /**
         * Returns the first direct subclass whose qualified name appears in [route], or null.
         */
        fun fromRoute(route: String): KClass<out Destinations>? =
            Destinations::class.sealedSubclasses.firstOrNull {
                // Matching is by substring, not equality, so a route that carries arguments after
                // the qualified name still matches. A null qualifiedName becomes the text "null"
                // here.
                route.contains(it.qualifiedName.toString())
            }
    }
}
