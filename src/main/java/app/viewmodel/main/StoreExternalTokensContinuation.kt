package app.viewmodel.main

import logging.AppLogger

class StoreExternalTokensContinuation(
    val viewModel: MainViewModel,
    val tokens: ArrayList<Any?>,
) {
    /**
     * The log line is written only after setLastSeenOffers returns without throwing.
     */
    suspend operator fun invoke() {
        viewModel.dataStorage.setLastSeenOffers(tokens)
        AppLogger.logHolder.log("[Routing] ExternalTokens stored")
    }
}
