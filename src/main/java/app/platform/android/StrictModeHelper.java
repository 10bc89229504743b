/*
 * Turns on unbuffered I/O detection in a StrictMode thread policy builder, a call available from
 * API 26.
 */
package app.platform.android;

import android.os.StrictMode;

public final class StrictModeHelper {
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
        threadPolicyBuilder.detectUnbufferedIo();
    }
}
