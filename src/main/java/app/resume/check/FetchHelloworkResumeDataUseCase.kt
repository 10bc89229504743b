/*
 * Loads the current CalreZo, the experiences and the trainings concurrently and reduces their
 * three Results to one. Each call is started with async in its own scope on the IO dispatcher, so
 * the three run in parallel, and the function suspends until all of them finish.
 */
package app.resume.check

import app.core.CoroutineDispatcherProvider
import app.profile2.CalreZoRepository
import app.repository.HelloworkResumeDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FetchHelloworkResumeDataUseCase(
    private val myCalreZoRepository: CalreZoRepository,
    private val helloworkResumeRepository: HelloworkResumeDataSource,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) {

    suspend operator fun invoke() : Result<Unit> {

        val calls = listOf(
            CoroutineScope(dispatcherProvider.ioDispatcher)
                .async {
                    myCalreZoRepository.getCurrentCalreZo()
                },
            CoroutineScope(dispatcherProvider.ioDispatcher)
                .async {
                    helloworkResumeRepository.fetchMyExperiences()
                },
            CoroutineScope(dispatcherProvider.ioDispatcher)
                .async {
                    helloworkResumeRepository.fetchMyTrainings()
                }
        )

        // awaitAll waits for every call; if one of them throws instead of returning a failed
        // Result, awaitAll rethrows that exception.
        val results = calls.awaitAll()

        // The first failure found is returned
        results.forEach {
            // The return inside this inline lambda exits invoke itself. Failures are checked in
            // list order, not in completion order: if both experiences and trainings fail, the
            // experiences error is returned.
            it.onFailure { e ->
                return Result.failure(e)
            }
        }

        return Result.success(Unit)
    }
}
