/*
 * Logs the user out locally by turning remember-me off and clearing the data held by many
 * repositories. invoke sets remember-me to false on the Default dispatcher and waits for that
 * step. It then launches the clearing in a new scope and returns that Job, so callers decide
 * whether to join it. Inside the job, the clear calls run one after another in the listed order.
 */
package app.account

import app.profile2.MyProfileRepository
import app.profile2.BririMexRepository
import app.profile2.MySituationRepository
import app.profile2.CalreZoRepository
import app.profile2.ReferentialStore
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.HelloworkResumeDataSource
import app.repository.OffersRepository
import app.repository.ReferentialDataSource
import app.repository.SearchFilterStore
import app.repository.SearchReferentialStore
import app.repository.SessionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutUseCase(
    private val searchRepository: SearchReferentialStore,
    private val myOffersRepository: ReferentialDataSource,
    private val myBookmarksRepository: SearchFilterRepository,
    private val myProfileRepository: MyProfileRepository,
    private val mySearchRepository: ReferentialStore,
    private val myCalreZoRepository: CalreZoRepository,
    private val authenticationRepository: SessionRepository,
    private val mySituationRepository: MySituationRepository,
    private val myResponsesRepository: ResponsesRepository,
    private val bririMexRepository: BririMexRepository,
    private val helloworkResumeRepository: HelloworkResumeDataSource,
    private val alertsRepository: SearchFilterStore,
    private val deviceRepository: OffersRepository
) {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * This returns as soon as the job is launched, so a caller that needs every clear call
     * finished must join the returned Job.
     */
    suspend operator fun invoke() : Job = withContext(defaultDispatcher) {
        // Because this runs before the launch, it has completed by the time invoke returns.
        authenticationRepository.setRememberMe(false)
        // The scope is not tied to the caller, so cancelling the caller does not stop the
        // clearing, but cancelling the returned Job does.
        return@withContext CoroutineScope(defaultDispatcher).launch {
                // If any clear call throws, the job ends there and the calls after it are skipped.
                searchRepository.clearSearch()
                myOffersRepository.clear()
                alertsRepository.clear()
                myProfileRepository.clear()
                myBookmarksRepository.clear()
                myResponsesRepository.clear()
                mySearchRepository.clear()
                bririMexRepository.clear()
                helloworkResumeRepository.clear()
                mySituationRepository.clear()
                // Personal information
                myCalreZoRepository.clear()
                deviceRepository.clear()
            }
        }
}
