/*
 * Returns the ErrorHandlerKt object from its getInstance accessor.
 */
package app.firebase

fun getDefaultRemoteConfig(): ErrorHandlerKt {
    return ErrorHandlerKt.getInstance()
}
