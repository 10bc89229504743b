/*
 * Loads a verified account's data at startup by running a fixed list of suspend operations in
 * order and publishing progress as a state flow. Each successful operation raises operationsDone
 * in the shared state. The first failure stops the sequence and becomes the returned failure. A
 * parallel one-second delay makes a verified load last at least that long.
 */
package app.startup

import logging.AppLogger
import app.profile2.MySituationRepository
import app.profile2.CalreZoRepository
import app.profile2.MyProfileRepository as ProfileCache
import app.profile2.ReferentialStore
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.NotificationDataSource
import app.repository.OffersRepository
import app.repository.ReferentialDataSource
import app.repository.SearchFilterStore
import app.repository.SearchReferentialStore
import app.repository.SessionDataSource
import app.repository.SessionRepository
import app.repository.SubscriptionsRepository
import app.util.unwrap as getAndUnwrap
import app.usecase.resume.FetchBririMexUseCase
import com.beldevan.android.exception.SignInException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountLoaderImpl(
    internal val profileRepository: ProfileCache,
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
) : AccountLoader {

    /**
     * Each operation receives its own position in the list (0 to 5) and returns a Result; a
     * failure ends the loading sequence in fetchAccount.
     */
    internal val operationList = listOf<suspend (Int) -> Result<Unit>>(
        {
            if (authenticationRepository.isLoggedIn()) {
                myBookmarksRepository.fetchFirstBookmarkedOffers(false)
                myBookmarksRepository.fetchBookmarkedOffersIds()
            } else {
                Result.success(Unit)
            }
        },
        {
            if (authenticationRepository.isLoggedIn()) {
                alertsRepository.fetchCounts()
            } else {
                Result.success(Unit)
            }
        },
        {
            messagesRepository.clearSession().getAndUnwrap()
        },
        {
            notificationRepository.fetchPage().getAndUnwrap()
        },
        {
            myOffersRepository.fetchFirstSuggestedOffers(false).getAndUnwrap()
        },
        { index ->
            if (authenticationRepository.isLoggedIn()) profileRepository.fetchMyProfileSync()
            // The calls in this step run one after another and their return values are not
            // checked, so the step ends in success unless one of them throws.
            mySearchRepository.reset()
            myCalreZoRepository.fetchMyCalreZo()
            mySituationRepository.fetchMySituation()
            myResponsesRepository.fetchResponsesOfferIds()
            myResponsesRepository.refreshOfferResponses()

            // These refreshes run in the background and do not hold up the loading
            CoroutineScope(Dispatchers.Default).launch { fetchBririMexUseCase() }
            // Each launch gets its own new scope, so nothing cancels it together with the loading,
            // and its outcome never reaches this step's Result.
            CoroutineScope(Dispatchers.Default).launch { subscriptionsRepository.fetchMailsSubscriptions() }
            // Here index is 5, this step's position in operationList.
            CoroutineScope(Dispatchers.Default).launch { deviceRepository.fetchNoteRead(index) }
            CoroutineScope(Dispatchers.Default).launch { searchRepository.fetchSearchHistory() }

            Result.success(Unit)
        }
    )

    internal fun incrementOperationsDone() {
        // update applies the copy atomically, so concurrent increments are not lost.
        operationsState.update { it.copy(operationsDone = it.operationsDone + 1) }
    }

    /**
     * Must stay below operationList: property initialisers run top to bottom, and getTaskCount
     * reads operationList.size, which would not yet be set if this came first.
     */
    private val operationsState = MutableStateFlow(
        AccountLoaderState(operationsDone = 0, operationCount = getTaskCount(), hasFinished = false)
    )
    override val repository = operationsState.asStateFlow()

    override fun getTaskCount(): Int {
        // With six operations this gives 7.
        return operationList.size + 1
    }

    override suspend fun fetchAccount(): Result<Boolean> {
        AppLogger.d("[Routing] tryAutoLogin")
        authenticationRepository.loadUserRole()

        // An unverified user is not an error: the caller gets success(false), no operation runs,
        // and progress stays at 0.
        if (!authenticationRepository.isVerified()) {
            AppLogger.d("[Routing] Not logged in")
            return Result.success(false)
        } else {
            AppLogger.d("[Routing] Logged in, try to fetch account")
            // Placeholder result; the first coroutine replaces it with either the failing
            // operation's error or a success.
            var finalResult = Result.failure<Int>(SignInException("[Routing] Failed to end fetch account"))
            // Both coroutines run concurrently on the IO dispatcher, and awaitAll waits for the
            // slower one, so operations that finish in 300 ms still return after about 1 second.
            listOf(
                CoroutineScope(Dispatchers.IO).async {
                    operationList.forEachIndexed { index, operation ->
                        operation(index).onFailure { error ->
                            finalResult = Result.failure(error)
                            // Leaves the whole async block, so later operations are skipped and
                            // the failed one is not counted in operationsDone.
                            return@async
                        }
                        incrementOperationsDone()
                    }
                    // Reached only when all six operations succeed; the count 6 is then replaced
                    // by true at the return.
                    finalResult = Result.success(operationList.size)
                },
                CoroutineScope(Dispatchers.IO).async {
                    delay(1_000)
                }
            ).awaitAll()
            return finalResult.map { true }
        }
    }
}
