/*
 * Calls the HelloworkResume repository's deleteMyTraining with 0L and returns the result as Any?.
 */
package app.repository

internal suspend fun HelloworkResumeRepositoryImpl.deleteMyTraining(): Any? =
    deleteMyTraining(0L)
