// Stands in for the listener interface of Xiaomi's GetApps install-referrer module (com.miui.referrer), which no
// registry here serves and the app does not ship. The AppsFlyer SDK names this interface in a class that the
// JVM under Robolectric must verify before the SDK looks the module up; the module's client class stays absent,
// so the SDK finds the module missing, as on a device without it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
