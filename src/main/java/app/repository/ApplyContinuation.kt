/*
 * Calls the apply repository's apply with null ApplyData and returns its result as Any?.
 */
package app.repository

internal suspend fun ApplyRepositoryImpl.apply(): Any? =
    apply(null)
