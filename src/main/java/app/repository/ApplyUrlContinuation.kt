/*
 * Calls the apply repository's applyUrl with 0 and returns its result as Any?.
 */
package app.repository

internal suspend fun ApplyRepositoryImpl.applyUrl(): Any? =
    applyUrl(0)
