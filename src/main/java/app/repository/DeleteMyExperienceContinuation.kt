/*
 * Calls the HelloworkResume repository's deleteMyExperience with 0L and returns the result as
 * Any?.
 */
package app.repository

internal suspend fun HelloworkResumeRepositoryImpl.deleteMyExperience(): Any? =
    deleteMyExperience(0L)
