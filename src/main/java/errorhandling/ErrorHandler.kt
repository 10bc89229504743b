package errorhandling

import android.app.Activity
import logging.AppLogger

/** Logs an uncaught exception through AppLogger, then hands it to the handler that was in place. */
fun Activity.installErrorHandler() {
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    if (previous is LoggingHandler) return
    Thread.setDefaultUncaughtExceptionHandler(LoggingHandler(previous))
}

private class LoggingHandler(val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        AppLogger.error(e, "Uncaught exception on ${t.name}")
        previous?.uncaughtException(t, e)
    }
}
