/*
 * Responds to the Firebase-initialized callback by looking up PerformanceComponents through
 * f_2.c().b. If that lookup throws IllegalStateException, it logs a formatted warning that
 * includes the exception.
 */
package performance;

import A4.f_2;

import app.performance.PerformanceLogger;

import lifecycle.Initialization.Callback;

public final class AppInitListener implements Callback {
    /**
     * Fetched once when the class loads and shared by every instance.
     */
    public static final PerformanceLogger logger = PerformanceLogger.getInstance();

    @Override
    public final void onFirebaseInitialized() {
        try {
            // Static read of PerformanceComponents; the value is not used.
            PerformanceLogger componentsLogger = PerformanceComponents.logger;
            PerformanceComponents performanceComponents = f_2.c().b(PerformanceComponents.class);
        } catch (IllegalStateException e) {
            PerformanceLogger performanceLogger = logger;
            Object[] args = {e};
            performanceLogger.warnFormatted("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", args);
        }
    }
}
