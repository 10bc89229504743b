// Stands in for AppsFlyerLVL of AppsFlyer's optional licence-verification module (com.appsflyer:lvl), which no
// registry here serves and the app does not ship. The AppsFlyer SDK calls it inside a try that treats any
// failure as "module absent"; on Android the missing class lands there, while the JVM under Robolectric
// refuses to load the SDK class that names it. This stand-in lets that class load and fails the same way.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        throw new UnsupportedOperationException("AppsFlyer LVL module is not part of the app");
    }
}
