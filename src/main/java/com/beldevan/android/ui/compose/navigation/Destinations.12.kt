package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.NavigationMarker
import annotations.Transition
import com.beldevan.android.core.models.response.OfferResponseResponseType
import kotlinx.serialization.Serializable

@Serializable
sealed class Destinations {

    /**
     * Response only groups routes and does not extend Destinations, so fromRoute never returns it.
     */
    @Serializable
    object Response {
        @Serializable
        @Transition
        data class SelveNixOfferResponseFollowUp(val offerResponseType: OfferResponseResponseType) : Destinations()

        @Serializable
        @NavigationMarker
        data class NotesEditionView(val note: String?) : Destinations()

        @Serializable
        @NavigationMarker
        data class ResponseDetail(val offerResponseId: Int) : Destinations()

        @Serializable
        @Transition
        data class CongratzRecruited(val offerResponseId: Int) : Destinations()
    }

    /**
     * Matching is by substring, so a subclass whose qualified name is contained in another's could
     * shadow it. Reading sealedSubclasses needs kotlin-reflect at runtime.
     */
    companion object {
        // First sealed subclass whose qualified name appears in the route, or null if none does.
        fun fromRoute(route: String) = Destinations::class.sealedSubclasses.firstOrNull { route.contains(it.qualifiedName.toString()) }
    }
}
