/*
 * Fetches the BririMex data, then refreshes the session, logging each failure, while loadingState
 * stays true.
 */
package app.profile

import logging.AppLogger

suspend fun BririMexViewModel.refresh() {
    loadingState.value = true
    fetchBririMexUseCase().onFailure { AppLogger.logError(it) }
    messagesRepository.refreshSession().onFailure { AppLogger.logError(it) }
    loadingState.value = false

}
