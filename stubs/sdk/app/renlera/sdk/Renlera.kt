// Stands in for the entry object of the Renlera in-app survey SDK (its provider and models are in
// src/main/java/app/renlera/sdk; the object itself is not in the sources and no registry serves it).
// Nothing is shown or sent.
package app.renlera.sdk

import android.content.Context

object Renlera {
    fun initSdkWithContextOnly(context: Context) {
    }

    fun initSdk(context: Context, channelId: String) {
    }

    fun closeSdk() {
    }

    fun setIdentity(id: String) {
    }

    fun resetIdentity() {
    }

    fun trackEvent(name: String, properties: HashMap<String, Any?>) {
    }

    fun trackScreen(name: String) {
    }
}
