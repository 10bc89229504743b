package com.beldevan.android.ui.compose.navigation

import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.serialization.Serializable
import app.navigation.transition.NavigationMarker
import markers.TransitionMarker
import kotlin.reflect.KClass

/**
 * Type-Safe navigation API
 */
@Serializable
sealed class Destinations {

    /**
     * Matching is by substring against each direct sealed subclass's fully qualified name, so
     * nesting under Offer still matches. The first hit wins, and null comes back when no name
     * occurs in the route.
     */
    companion object {
        // Finds the destination class whose qualified name appears in the given route
        fun fromRoute(route: String): KClass<out Destinations>? =
            Destinations::class.sealedSubclasses.firstOrNull { route.contains(it.qualifiedName.toString()) }
    }

    // region Offer flow

    @Serializable
    data object Offer {

        /**
         * Offer itself does not extend Destinations, so it only groups names and is never returned
         * by fromRoute.
         */
        @Serializable
        @NavigationMarker
        data object OptinCvAutocompleteModal : Destinations()

        @Serializable
        @NavigationMarker
        data class BounceOptinCvView(
            val prevBounceAreSkipped: Boolean,
        ) : Destinations()

        @Serializable
        @NavigationMarker
        data object CoverLetterEdition : Destinations()

        @Serializable
        @NavigationMarker
        data object OfferPreQualification : Destinations()

        /**
         * All five fields are serialized into the route, so each one must be supplied when
         * navigating here.
         */
        @Serializable
        @TransitionMarker
        data class OfferDetail(
            val offerId: Int,
            val originId: OffersListType,
            val indexInList: Int,
            val canApply: Boolean,
            val fromCompany: Boolean,
        ) : Destinations()
    }
    // endregion
}
