/*
 * Calls fetchMyTrainings on the HelloworkResume repository and returns its result as Any?.
 */
package app.repository

internal suspend fun HelloworkResumeRepositoryImpl.fetchMyTrainings(): Any? =
    fetchMyTrainings()
