package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.NavigationMarker
import app.navigation.transition.TransitionMarker
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

/**
 * Only the nested classes that extend this class count as destinations. Offer and Onboarding just
 * group them, so sealedSubclasses never lists them and fromRoute never returns them.
 */
@Serializable
sealed class Destinations {

    /**
     * Namespace only, so it cannot be passed anywhere a Destinations is expected.
     */
    @Serializable
    data object Offer {

        @Serializable
        @TransitionMarker
        data class SimilarsOffers(
            val offerId: Int,
        ) : Destinations()

        @Serializable
        @TransitionMarker
        data class SimilarsOffersAfterRoUrl(
            val sourceOfferId: Int,
        ) : Destinations()

        @Serializable
        @NavigationMarker
        data object SmartApplyForm : Destinations()
    }

    @Serializable
    data object Onboarding {
        /**
         * Each toString gives the bare object name, without the enclosing Onboarding prefix.
         */
        override fun toString(): String = "Onboarding"

        @Serializable
        @NavigationMarker
        data object JobOnboarding : Destinations() {
            override fun toString(): String = "JobOnboarding"
        }

        @Serializable
        @NavigationMarker
        data object EmailOnboarding : Destinations() {
            override fun toString(): String = "EmailOnboarding"
        }

        @Serializable
        @NavigationMarker
        data object LocOnboarding : Destinations() {
            override fun toString(): String = "LocOnboarding"
        }

        @Serializable
        @NavigationMarker
        data object NotificationOnboarding : Destinations() {
            override fun toString(): String = "NotificationOnboarding"
        }

        @Serializable
        @NavigationMarker
        data object ContractOnboarding : Destinations() {
            override fun toString(): String = "ContractOnboarding"
        }
    }

    companion object {
        // First destination subclass whose qualified name appears in the route, or null.
        fun fromRoute(route: String): KClass<out Destinations>? =
            Destinations::class.sealedSubclasses.firstOrNull { route.contains(it.qualifiedName.toString()) }
    }
}
