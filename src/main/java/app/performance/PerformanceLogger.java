/*
 * Provides one shared logger whose methods write to the Android log under the tag
 * FirebasePerformance. They log only while enabled is true, and it starts false. The formatted
 * variants build the message with String.format in the English locale, so numbers render the same
 * on every device. A format error surfaces only when logging is on.
 */
package app.performance;

import android.util.Log;

import java.util.Locale;

public final class PerformanceLogger {
    /**
     * Volatile, so the unlocked read in getInstance sees a fully built instance.
     */
    public static volatile PerformanceLogger instance;
    public boolean enabled = false;
    public final AppHelpers logger;

    public PerformanceLogger() {
        AppHelpers helpers;
        // Creates the AppHelpers singleton under its class lock if it is missing, so loggers built
        // at the same time share one AppHelpers.
        synchronized (AppHelpers.class) {
            if (AppHelpers.instance == null) {
                AppHelpers.instance = new AppHelpers(0);
            }
            helpers = AppHelpers.instance;
        }
        this.logger = helpers;
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static PerformanceLogger getInstance() {
        if (instance == null) {
            synchronized (PerformanceLogger.class) {
                if (instance == null) {
                    instance = new PerformanceLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String message) {
        if (this.enabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    public final void warn(String message) {
        if (this.enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    public final void debugFormatted(String message, Object... args) {
        if (this.enabled) {
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
        }
    }

    public final void infoFormatted(String message, Object... args) {
        if (this.enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
        }
    }

    public final void warnFormatted(String message, Object... args) {
        if (this.enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
        }
    }

    public final void errorFormatted(String message, Object... args) {
        if (this.enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
        }
    }
}
