/*
 * Every method forwards to one of five Timber levels. debug, log and logMessage map to d, and info
 * and logInfo to i. warn and warning map to w, and error, logError, logException, report and
 * reportException to e. trace maps to v. Most names come in message, throwable-only and
 * throwable-plus-message forms.
 */
package logging

import timber.log.Timber

/**
 * The app's one logger (callers import it from several packages; they all point here). Every call
 * goes to Timber; the holder properties (logger, logHolder, instance, holder, log) are this same
 * object, for the callers that reach it through one of them.
 */
object AppLogger {
    /**
     * Each holder getter returns this object itself and holds no state of its own.
     */
    val logger: AppLogger get() = this
    val logHolder: AppLogger get() = this
    val instance: AppLogger get() = this
    val holder: AppLogger get() = this
    val log: AppLogger get() = this

    /**
     * The message is a format string and the args are spread into Timber, so v("%d items", 3) logs
     * "3 items".
     */
    fun v(message: String, vararg args: Any?) = Timber.v(message, *args)
    fun v(t: Throwable?) = Timber.v(t)
    fun v(t: Throwable?, message: String, vararg args: Any?) = Timber.v(t, message, *args)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun d(t: Throwable?) = Timber.d(t)
    fun d(t: Throwable?, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun i(t: Throwable?) = Timber.i(t)
    fun i(t: Throwable?, message: String, vararg args: Any?) = Timber.i(t, message, *args)

    fun w(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun w(t: Throwable?) = Timber.w(t)
    fun w(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    /**
     * The throwable-only overloads log the throwable with no message.
     */
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    fun e(t: Throwable?) = Timber.e(t)
    fun e(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    /**
     * Aliases delegate to the short level methods, so changing d, i, w or e changes every alias
     * mapped to it.
     */
    fun debug(message: String, vararg args: Any?) = d(message, *args)
    fun debug(t: Throwable?) = d(t)
    fun debug(t: Throwable?, message: String, vararg args: Any?) = d(t, message, *args)

    fun log(message: String, vararg args: Any?) = d(message, *args)
    fun log(t: Throwable?) = d(t)
    fun log(t: Throwable?, message: String, vararg args: Any?) = d(t, message, *args)

    fun info(message: String, vararg args: Any?) = i(message, *args)
    fun info(t: Throwable?) = i(t)
    fun info(t: Throwable?, message: String, vararg args: Any?) = i(t, message, *args)

    fun warn(message: String, vararg args: Any?) = w(message, *args)
    fun warn(t: Throwable?) = w(t)
    fun warn(t: Throwable?, message: String, vararg args: Any?) = w(t, message, *args)

    fun warning(message: String, vararg args: Any?) = w(message, *args)
    fun warning(exception: Throwable?) = w(exception)
    fun warning(t: Throwable?, message: String, vararg args: Any?) = w(t, message, *args)

    fun error(message: String, vararg args: Any?) = e(message, *args)
    fun error(t: Throwable?) = e(t)
    fun error(t: Throwable?, message: String, vararg args: Any?) = e(t, message, *args)

    fun logError(message: String, vararg args: Any?) = e(message, *args)
    fun logError(t: Throwable?) = e(t)
    fun logError(t: Throwable?, message: String, vararg args: Any?) = e(t, message, *args)

    /**
     * trace has only a message form, at verbose level.
     */
    fun trace(message: String, vararg args: Any?) = v(message, *args)

    /**
     * Exception-named methods log at error level and do nothing beyond logging.
     */
    fun logException(t: Throwable?) = e(t)
    fun logException(t: Throwable?, message: String, vararg args: Any?) = e(t, message, *args)

    fun report(t: Throwable?) = e(t)
    fun report(t: Throwable?, message: String, vararg args: Any?) = e(t, message, *args)

    fun reportException(t: Throwable?) = e(t)
    fun reportException(t: Throwable?, message: String, vararg args: Any?) = e(t, message, *args)

    /**
     * Message-only alias at debug level.
     */
    fun logMessage(message: String, vararg args: Any?) = d(message, *args)

    /**
     * Message-only alias at info level.
     */
    fun logInfo(message: String, vararg args: Any?) = i(message, *args)
}
