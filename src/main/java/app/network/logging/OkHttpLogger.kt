package app.network.logging

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Sends each OkHttp logging line to Timber as a debug message tagged OkHttp.
 */
class OkHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.tag("OkHttp").d(message)
    }
}
