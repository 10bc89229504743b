package com.beldevan.android.ui.compose.navigation

import com.beldevan.android.core.models.auth.SignUpOrigin
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable
import transition.TransitionMarker

@Serializable
sealed class Destinations {

    companion object {
        // Returns the first destination whose qualified name appears in the route.
        fun fromRoute(route: String): KClass<out Destinations>? {
            // Only direct subclasses are scanned, and null comes back when none matches. Matching
            // is by substring, so a name contained in a longer one can match first.
            return Destinations::class
                .sealedSubclasses
                .firstOrNull { route.contains("${it.qualifiedName}") }
        }
    }

    @Serializable
    object Auth {
        @Serializable
        @TransitionMarker
        data object CreatePassword : Destinations()
        @Serializable
        @TransitionMarker
        data class LoginWithoutEmail(val origin: SignUpOrigin) : Destinations()
        @Serializable
        data class LoginView(val fromOnboarding: Boolean) : Destinations()
        @Serializable
        @TransitionMarker
        data object EditPassword : Destinations()
        @Serializable
        @TransitionMarker
        data class CreateAccountWithoutEmail(val origin: SignUpOrigin) : Destinations()
    }

}
