package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.NavigationMarker
import transition.TransitionMarker
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

/**
 * Nested destinations extend Destinations directly, so each is a direct sealed subclass and can be
 * found by fromRoute.
 */
@Serializable
sealed class Destinations {
    @Serializable
    object Search : Destinations() {
        @Serializable
        object Filter : Destinations()

        @Serializable
        object SelectAddress : Destinations()
    }

    @Serializable
    object Saved : Destinations()

    /**
     * Offer only groups ApplyForm and is never returned by fromRoute.
     */
    @Serializable
    object Offer {
        @Serializable
        @NavigationMarker
        data object ApplyForm : Destinations()
    }

    /**
     * OfferExternal is not a Destinations itself; only its nested classes are routable.
     */
    @Serializable
    sealed class OfferExternal {
        @Serializable
        data class OffManExternal(val externalOfferId: String) : Destinations()
        @Serializable
        data class FormationExternal(val externalOfferId: String) : Destinations()
        @Serializable
        data class InternalOfferExternal(val moduleId: String, val externalOfferId: String) : Destinations()
    }

    @Serializable
    object Settings : Destinations()

    @Serializable
    object Profile {
        @Serializable
        object AddQuestion : Destinations()
        @Serializable
        object AskQuestionAnonymously : Destinations()
    }

    @Serializable
    object Account {

        @Serializable
        object SignIn : Destinations()

        @Serializable
        object TermsOfUse : Destinations()

        @Serializable
        object SendBullResetCode : Destinations()

        @Serializable
        object ResetPassword : Destinations()
    }

    @Serializable
    object Media {
        @Serializable
        @TransitionMarker
        data class ImageGallery(val mediaUrls: Array<String>, val currentIndex: Int, val companyName: String): Destinations()
        @Serializable
        @TransitionMarker
        data class ImageGalleryDetail(val mediaUrls: Array<String>, val currentIndex: Int, val companyName: String): Destinations()
    }

    companion object {

        /**
         * Convert route string to sealed class destination
         */
        fun fromRoute(route: String): KClass<out Destinations>? {
            // The first direct subclass whose qualified name appears anywhere in the route is
            // returned, so when one name contains another the result follows sealedSubclasses
            // order; null when nothing matches.
            return Destinations::class.sealedSubclasses.firstOrNull { kClass ->
                route.contains(kClass.qualifiedName.toString())
            }
        }
    }
}
