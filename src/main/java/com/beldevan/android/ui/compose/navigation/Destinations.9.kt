package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.NavigationMarker
import annotations.NavigationTunnel
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.core.models.offer.OffersListType
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

@Serializable
sealed class Destinations {
    companion object {
        // Finds the direct sealed subclass whose qualified name appears in the given route.
        fun fromRoute(route: String): KClass<out Destinations>? {
            // Classes nested in Offer still count because they extend Destinations directly, while
            // Offer itself never matches. Returns null when no name occurs in the route.
            return Destinations::class.sealedSubclasses.firstOrNull { route.contains(it.qualifiedName.toString()) }
        }
    }

    @Serializable
    object Offer {

        @Serializable
        @NavigationTunnel
        data class ApplyTunnel(
            val offerId: Int,
            val origin: OffersListType,
            val index: Int,
            val fromCompany: Boolean,
        ) : Destinations()

        @Serializable
        @NavigationMarker
        data class BounceCreateAlert(val prevBounceAreSkipped: Boolean) : Destinations()

        @Serializable
        @NavigationMarker
        data class BounceSelveNix(val bounceType: BounceType) : Destinations()

        @Serializable
        @NavigationMarker
        data object ApplyUrl : Destinations()
    }
}
