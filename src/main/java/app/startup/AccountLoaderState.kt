/*
 * Holds loading progress: operations done, total expected and a finished flag.
 */
package app.startup

data class AccountLoaderState(val operationsDone: Int, val operationCount: Int, val hasFinished: Boolean)
