/*
 * Returns one object chosen by a fixed integer index, working it out on each call: indices 0 to 5
 * each build a serializer or descriptor from a Destinations member, and 6 fetches the remote
 * config instance.
 */
package com.beldevan.android.ui.compose.navigation

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent

class DestinationProvider(
    @JvmField val index: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Any other index, negative ones included, yields Unit instead of throwing.
        return when (index) {
            0 -> Destinations.Alert.createSerializer()
            1 -> Destinations.HelloworkResume.Preview.buildPreviewSerializer()
            2 -> Destinations.Offer.SmartApplyForm.createSerializer()
            3 -> Destinations.Profile.MySearchAutocompleteLocationModal.createSerializer()
            4 -> Destinations.Settings.MailsSubscriptionsView.descriptor()
            5 -> Destinations.Start.StartupSettingsLinkView.createSerializer()
            // Remote config instance of the default "firebase" namespace
            6 -> FirebaseApp
                .getInstance()
                .get(RemoteConfigComponent::class.java)
                .get("firebase")
            else -> Unit
        }
    }

}
