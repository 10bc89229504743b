/*
 * Calls fetchMyExperiences on the HelloworkResume repository and returns its result as Any?.
 */
package app.repository

internal suspend fun HelloworkResumeRepositoryImpl.fetchMyExperiences(): Any? =
    fetchMyExperiences()
