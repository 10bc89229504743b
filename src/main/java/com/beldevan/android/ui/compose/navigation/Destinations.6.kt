package com.beldevan.android.ui.compose.navigation

import app.navigation.transition.NavigationMarker
import app.navigation.transition.TransitionMarker
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
sealed class Destinations {

    companion object {
        /**
         * Matches any route containing a subclass's qualified name, so surrounding arguments are
         * ignored; the first match wins, and null means none matched.
         */
        fun fromRoute(route: String): KClass<out Destinations>? =
            Destinations::class.sealedSubclasses.firstOrNull {
                route.contains(it.qualifiedName.toString())
            }
    }

    @Serializable
    object Company {
        @NavigationMarker
        @Serializable
        data class CompanyDetailPerksList(val companyId: Int) : Destinations()

        @TransitionMarker
        @Serializable
        data class CompanyDetailView(val companyId: Int) : Destinations()
    }

    @Serializable
    object DeleteAccount {
        @TransitionMarker
        @Serializable
        data class AccountDeleted(val isWithoutEmail: Boolean) : Destinations()

        @TransitionMarker
        @Serializable
        data object DeleteAccountTunnel : Destinations()

        @TransitionMarker
        @Serializable
        data object DeleteAccountWarning : Destinations()

        @TransitionMarker
        @Serializable
        data object FeedbackView : Destinations()
    }


}
