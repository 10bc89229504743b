package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.NavigationMarker
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

@Serializable
sealed class Destinations {

    companion object {
        // Finds the sealed subclass whose qualified name occurs in the given route
        fun fromRoute(route: String): KClass<out Destinations>? = Destinations::class
            .sealedSubclasses
            .firstOrNull { route.contains(it.qualifiedName.toString()) }
    }
    /**
     * Utils does not extend Destinations, so it only groups routes and fromRoute never returns it.
     */
    @Serializable
    data object Utils {
        /**
         * title and withUserOrientation have defaults, so a route may leave them out.
         */
        @Serializable
        @NavigationMarker
        data class HWWebView(val url: String, val title: String? = null, val withUserOrientation: Boolean = false) : Destinations()
        @Serializable
        data object ApiServicing : Destinations()
    }
}
