package com.beldevan.android.ui.compose.navigation

import kotlinx.serialization.Serializable
import app.navigation.transition.NavigationMarker
import kotlin.reflect.KClass

@Serializable
sealed class Destinations {

    companion object {
        // Finds the destination class whose qualified name appears in the route.
        fun fromRoute(route: String): KClass<out Destinations>? {
            // Only direct subclasses are searched, so Auth and Alert never match, but the types
            // nested in Alert do. If one qualified name contains another, whichever is listed
            // first wins. Returns null when no name appears in the route.
            val subclass = Destinations::class
                .sealedSubclasses
                .firstOrNull { route.contains(it.qualifiedName.toString()) }
            return subclass
        }
    }


    @Serializable
    object Auth


    /**
     * Alert only groups its destinations and does not extend Destinations itself.
     */
    @Serializable
    object Alert {
        @Serializable
        @NavigationMarker
        data object AlertsList : Destinations()

        @Serializable
        @NavigationMarker
        data class UpsertAlert(
            val refreshOffersOnSave: Boolean,
            val alertId: Int?,
            val isBounce: Boolean,
        ) : Destinations()

        @Serializable
        @NavigationMarker
        data object IxbeDexJobModal : Destinations()
        @Serializable
        @NavigationMarker
        data object IxbeDexLocationModal : Destinations()

        @Serializable
        @NavigationMarker
        data class AlertResultOffers(
            val alertId: Int
        ) : Destinations()
    }

}
