/*
 * Calls deleteHelloworkResume on the HelloworkResume repository and returns the result as Any?.
 */
package app.repository

internal suspend fun HelloworkResumeRepositoryImpl.deleteHelloworkResume(): Any? =
    deleteHelloworkResume()
