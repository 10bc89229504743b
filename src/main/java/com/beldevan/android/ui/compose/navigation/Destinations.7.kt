package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.NavigationMarker
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

@Serializable
sealed class Destinations {

    /**
     * Grouping holder only; it is not a Destinations route type.
     */
    @Serializable
    object HelloworkResume {
        @NavigationMarker
        @Serializable
        data class ExperiencesEdition(val id: Long? = null) : Destinations()
        @NavigationMarker
        @Serializable
        data object MyPersonalInfoView : Destinations()
        @NavigationMarker
        @Serializable
        data object Preview : Destinations()
        @NavigationMarker
        @Serializable
        data object Summary : Destinations()
        @NavigationMarker
        @Serializable
        data class TrainingsEdition(val id: Long? = null) : Destinations()
    }

    @Serializable
    object Main {
        @Serializable
        data object HomeScreen : Destinations()
        @Serializable
        data object MainView : Destinations()
        @Serializable
        data object MyProfile : Destinations()
        @Serializable
        data object MyResponses : Destinations()

        @Serializable
        data object NotificationCenter : Destinations()
    }

    companion object {

            // Returns the first destination type whose qualified name appears in the route.
            fun fromRoute(route: String): KClass<out Destinations>? {
                // Nested types extending Destinations count as its sealed subclasses; the holders
                // HelloworkResume and Main do not.
                val sealedSubclasses = Destinations::class.sealedSubclasses
                // Substring match, so the first subclass whose full name occurs anywhere in the
                // route wins; a route containing none yields null.
                return sealedSubclasses.firstOrNull { it ->
                    route.contains(
                        it.qualifiedName.toString()
                    )
                }
            }

    }
}
