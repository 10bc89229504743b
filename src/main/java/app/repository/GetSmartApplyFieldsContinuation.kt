/*
 * Calls the apply repository's getSmartApplyFields with 0 and returns its result as Any?.
 */
package app.repository

internal suspend fun ApplyRepositoryImpl.getSmartApplyFields(): Any? =
    getSmartApplyFields(0)
