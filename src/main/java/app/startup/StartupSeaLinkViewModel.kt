/*
 * Handles a search link that launched the app by turning it into a search and then opening the
 * search screen. handleStartUpRouting reads the URL from the intent and tracks its UTM parameters.
 * It then either builds a Search filtered by a contract from referentialRepository and runs
 * searchAll, or hands the whole URL to searchByText. A failed text search opens the URL in the
 * browser instead; a missing URL opens home.
 */
package app.startup

import app.account.SuspendUseCase
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import kotlinx.coroutines.flow.first
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import app.repository.RemoteConfigRepository as LocationSource
import app.repository.RedirectionHandler
import app.repository.ReferentialDataSource2
import app.repository.SearchReferentialStore
import app.tracking2.Tracking as SharedHelpers
import app.utils.toFormDataMap
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.exception.DeeplinkHandlingException
import device.notifications.TrackDeviceUseCase
import logging.AppLogger

class StartupSeaLinkViewModel(
    private val referentialRepository: ReferentialDataSource2,
    routingRepository: RedirectionHandler,
    private val searchRepository: SearchReferentialStore,
    dataStorage: DataStorage,
    remoteConfigRepository: LocationSource,
    validateAccountUseCase: SuspendUseCase,
    trackDeviceUseCase: TrackDeviceUseCase,
    accountLoader: AccountLoader,
    dispatcherProvider: CoroutineDispatcherProvider,

    ): StartupViewModel(
    dataStorage,
    remoteConfigRepository,
    routingRepository,
    validateAccountUseCase,
    trackDeviceUseCase,
    accountLoader,
    dispatcherProvider
) {

    override suspend fun handleStartUpRouting(): RedirectionAction? {
        AppLogger.log("[Routing] handleSeaLink")
        // Without a URL nothing is tracked or searched; the error is logged and home opens.
        val uri = getUrlFromIntent() ?: let {
            AppLogger.error(DeeplinkHandlingException("Sea link : Couldn't even load the url opened"))
            return RedirectionAction(RedirectionActionType.OpenHome)
        }


        SharedHelpers.trackUrlUtm(uri)
        // A substring test on the path, so any path containing this segment, such as
        // "/sea/emploi/recherche.html", takes the contract branch.
        if (uri.path.contains("sea/emploi/recherche.html")) {
            AppLogger.log("[Routing] emploi/recherche")
            // The contract comes from the "c" query value. first suspends until the
            // contracts list is non-empty. A missing "c" or an unknown shortUri leaves contracts
            // empty.
            val currentSearch = Search().also { search ->
                val code = uri.toFormDataMap()["c"]
                search.contracts =
                    code?.let { referentialRepository.getContracts().first { it.isNotEmpty() }
                        .firstOrNull { it.shortUri == code }}?.let { listOf(it) } ?: emptyList()
            }
            searchRepository.searchAll(currentSearch)
        } else {
            AppLogger.log("[Routing] getSearchSea")

            searchRepository.searchByText(uri.toString())
                .onSuccess {
                    AppLogger.log("[Routing] getSearchSea onSuccess")
                }.onFailure { error ->
                    AppLogger.error(error)
                    // Since onFailure is inline, this return leaves handleStartUpRouting itself,
                    // so the OpenSearch return below is skipped.
                    return RedirectionAction(RedirectionActionType.OpenInBrowser(uri), uri)
                }
        }
        // Reached after searchAll returns or a text search succeeds; the URL travels with the
        // action.
        return RedirectionAction(RedirectionActionType.OpenSearch, uri)
    }
}
