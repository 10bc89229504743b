/*
 * Saves the tokens through the view model's data storage and, once that call returns, logs that
 * they were stored.
 */
package app.viewmodel.main

import app.apply.ExternalToken
import logging.AppLogger

class StoreExternalTokensContinuation(
    val viewModel: MainViewModel,
    val tokens: List<ExternalToken>,
) {
    suspend operator fun invoke() {
        viewModel.dataStorage.storeExternalTokens(tokens)
        AppLogger.logHolder.log("[Routing] ExternalTokens stored")
    }
}
