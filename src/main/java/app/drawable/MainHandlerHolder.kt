/*
 * Lazily creates one Handler on the main looper for shared use.
 */
package app.drawable

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {
    val mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
}
