/*
 * Sends Koin log messages to Android Logcat under one fixed tag, choosing the Logcat priority from
 * the Koin level.
 */
package koin.android.logger

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

private const val TAG = "[Koin]"

class KoinAndroidLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: String) {
        // Any level other than DEBUG, INFO or WARNING is logged at error priority.
        when (level) {
            Level.DEBUG -> Log.d(TAG, msg)
            Level.INFO -> Log.i(TAG, msg)
            Level.WARNING -> Log.w(TAG, msg)
            else -> Log.e(TAG, msg)
        }
    }
}
