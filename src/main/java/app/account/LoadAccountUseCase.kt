/*
 * Loads a user's account data, starting with the profile fetch and then many repository fetches.
 * loadAccount moves to the Default dispatcher and fetches the profile. Only if that succeeds does
 * it set the tracking user id, reset session and search state, and run a series of fetches in
 * order. The remaining fetches are launched on new IO scopes and are not awaited.
 */
package app.account

import logging.AppLogger
import app.profile2.MyProfileRepository
import app.profile2.CalreZoRepository
import app.profile2.ReferentialStore
import app.profile2.ResponsesRepository
import app.profile2.MySituationRepository
import app.profile2.SearchFilterRepository
import app.repository.NotificationDataSource
import app.repository.OffersRepository
import app.repository.ReferentialDataSource
import app.repository.SearchFilterStore
import app.repository.SearchReferentialStore
import app.repository.SessionDataSource
import app.repository.SessionRepository
import app.repository.SubscriptionsRepository
import app.tracking2.Tracking
import app.usecase.resume.FetchBririMexUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All dependencies come in through the constructor, and the class declares no mutable fields of
 * its own.
 */
class LoadAccountUseCase(
    private val profileRepository: MyProfileRepository,
    private val myBookmarksRepository: SearchFilterRepository,
    private val myResponsesRepository: ResponsesRepository,
    private val mySearchRepository: ReferentialStore,
    private val mySituationRepository: MySituationRepository,
    private val messagesRepository: SessionDataSource,
    private val myCalreZoRepository: CalreZoRepository,
    private val myOffersRepository: ReferentialDataSource,
    private val searchRepository: SearchReferentialStore,
    private val alertsRepository: SearchFilterStore,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val deviceRepository: OffersRepository,
    private val notificationRepository: NotificationDataSource,
    private val authenticationRepository: SessionRepository,
    private val fetchBririMexUseCase: FetchBririMexUseCase
) {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * The result is the Result from fetchMyProfileSync, passed through unchanged, because
     * onSuccess returns the Result it was called on. A failed profile fetch therefore reaches the
     * caller as is, with none of the other calls made.
     */
    suspend fun loadAccount(): Result<Int> = withContext(defaultDispatcher) {

        // This is taken before the profile fetch, so the measured time includes it.
        val startTimeStamp = System.currentTimeMillis()

        // The user profile is loaded first; everything else only runs once it succeeded
        profileRepository.fetchMyProfileSync().onSuccess { userId ->
            Tracking.instance.setUserId(userId.toString())
            messagesRepository.clearSession()
            mySearchRepository.reset()
            // Load all personal information
            myCalreZoRepository.fetchMyCalreZo()

            mySituationRepository.fetchMySituation()

            myResponsesRepository.fetchResponsesOfferIds()
            myResponsesRepository.refreshOfferResponses()

            notificationRepository.fetchPage()

            // This scope is not a child of the withContext block, so loadAccount does not wait for
            // this call, cancelling the caller does not cancel it, and its failures never change
            // the returned Result.
            CoroutineScope(Dispatchers.IO).launch {
                fetchBririMexUseCase.invoke()
            }

            // Bookmark and alert counts are fetched only for a logged-in session, while every
            // other call here runs whenever the profile fetch succeeded.
            if (authenticationRepository.isLoggedIn()) {
                myBookmarksRepository.fetchFirstBookmarkedOffers(false)
                myBookmarksRepository.fetchBookmarkedOffersIds()
                alertsRepository.fetchCounts()
            }

            CoroutineScope(Dispatchers.IO).launch {
                subscriptionsRepository.fetchMailsSubscriptions()
            }

            CoroutineScope(Dispatchers.IO).launch {
                deviceRepository.fetchNoteRead(userId)
            }

            CoroutineScope(Dispatchers.IO).launch {
                myOffersRepository.fetchFirstSuggestedOffers(false)
            }

            CoroutineScope(Dispatchers.IO).launch {
                searchRepository.fetchSearchHistory()
            }

            // This covers only the awaited steps, because the IO launches above may still be
            // running when the time is measured.
            val executionTime = System.currentTimeMillis() - startTimeStamp

            // For example, a load of 3200 ms is reported with that duration, but a load of exactly
            // 3000 ms is not.
            if (executionTime > 3000) {
                AppLogger.logHolder.logException(MessageException("LoadAccountUseCase : Fetching execution was too long ($executionTime ms)"))
            }

            // This is logged for every successful profile fetch, slow ones included.
            AppLogger.logHolder.logInfo("loadAccountUseCase: success")
        }
    }
}
