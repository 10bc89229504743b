/*
 * Chooses how to record a suppressed exception: below API 19 it defers to PlatformSupport,
 * otherwise it calls Throwable.addSuppressed.
 */
package app.errors

import app.platform.PlatformSupport

internal open class SuppressedExceptionHandler constructor() : PlatformSupport() {
    override fun recordSuppressed(cause: Throwable, exception: Throwable) {
        val sdk = SdkVersionHolder.sdkVersion
        if (sdk != null && sdk < 19) {
            super.recordSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersionHolder {
        /**
         * Read once by reflection; null off Android or for non-positive values, which selects
         * addSuppressed.
         */
        val sdkVersion: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
