package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.NavigationMarker
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

@Serializable
sealed class Destinations {
    companion object {
        // Finds the destination subclass whose qualified name starts the given route.
        fun fromRoute(route: String): KClass<out Destinations>? {
            // Only direct subclasses are searched; the nested data classes count because they
            // extend Destinations, while Company does not. Null is returned when no name prefixes
            // the route.
            val kClass = Destinations::class.sealedSubclasses.firstOrNull {
                route.startsWith(it.qualifiedName.toString())
            }
            return kClass
        }
    }

    @Serializable
    object Company {
        @Serializable
        @NavigationMarker
        data class CompanyDetailOffersFilterCategories(
            val companyId: Int
        ) : Destinations()
        @Serializable
        @NavigationMarker
        data class CompanyDetailOffersFilterContracts(
            val companyId: Int
        ) : Destinations()
        @Serializable
        @NavigationMarker
        data class CompanyDetailOffersFilterLocations(
            val companyId: Int
        ) : Destinations()

        /**
         * This qualified name is a prefix of the three filter names above, so those routes also
         * start with it.
         */
        @Serializable
        @NavigationMarker
        data class CompanyDetailOffersFilter(
            val companyId: Int
        ) : Destinations()

    }

}
