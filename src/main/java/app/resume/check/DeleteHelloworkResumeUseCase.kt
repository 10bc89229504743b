/*
 * Deletes the user's resume and returns the repository's Result unchanged. On success, it starts a
 * refresh in a new scope on the IO dispatcher that is not tied to the caller. The refresh fetches
 * the profile, then runs FetchBririMexUseCase, then reloads the resume data, one after another
 * within that coroutine. The caller gets its result before the refresh finishes, and the refresh
 * results are discarded.
 */
package app.resume.check

import app.core.CoroutineDispatcherProvider
import app.profile2.MyProfileRepository as ProfileCache
import app.repository.HelloworkResumeDataSource
import app.usecase.resume.FetchBririMexUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteHelloworkResumeUseCase(
    private val helloworkResumeRepository: HelloworkResumeDataSource,
    private val myProfileRepository: ProfileCache,
    private val fetchBririMexUseCase: FetchBririMexUseCase,
    private val fetchHelloworkResumeUseCase: FetchHelloworkResumeDataUseCase,
    private val dispatcherProvider: CoroutineDispatcherProvider
) {

    suspend operator fun invoke() : Result<Unit> {
        val wasDeleted = helloworkResumeRepository.deleteResume()
        // When the deletion fails, no refresh is started and the failure is returned as is.
        if (wasDeleted.isSuccess) {
            // Refreshes the profile and the resumes in the background, without waiting for it
            CoroutineScope(dispatcherProvider.ioDispatcher)
                .launch {

                    myProfileRepository.fetchMyProfileSync()

                    fetchBririMexUseCase.invoke()

                    fetchHelloworkResumeUseCase.invoke()
                }


        }

        return wasDeleted
    }
}
