/*
 * Fetches the user's profile and, only if that succeeds, tracks its id and runs each of the
 * loader's operations with that id in parallel on the default dispatcher, waiting for all of them.
 * The profile fetch and every operation each bump the loader's done counter. The fetch result is
 * stored in the caller's ref and also returned.
 */
package app.startup

import app.profile2.MyProfileRepository
import app.tracking2.Tracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref

/**
 * Fetches the account and, once the user id is known, runs every operation of the loader in parallel.
 */
internal class FetchTasksCoroutine(
    private val resultRef: Ref.ObjectRef<Result<Int>>,
    private val loader: AccountLoaderImpl
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Int> {
        val repository: MyProfileRepository = loader.profileRepository
        // The ref is written first, so its holder has the fetch result even if later steps throw.
        resultRef.element = repository.fetchMyProfileSync()
        loader.incrementOperationsDone()
        val result: Result<Int> = resultRef.element
        if (result.isSuccess) {
            val id: Int = result.getOrThrow()
            Tracking.setUserId(id.toString())
            val tasks: List<suspend (Int) -> Result<Unit>> = loader.operationList
            val deferreds: MutableList<Deferred<Unit>> = ArrayList(tasks.size)
            for (operation in tasks) {
                deferreds.add(CoroutineScope(Dispatchers.Default).async {
                    RunTaskCoroutine(operation, id, loader).invoke(this)
                })
            }
            // Suspends until every operation ends; awaitAll rethrows the first failure among them.
            deferreds.awaitAll()
        }
        return result
    }
}

/**
 * Runs a single operation for the fetched id and counts it as done.
 */
internal class RunTaskCoroutine(
    private val operation: suspend (Int) -> Result<Unit>,
    private val taskId: Int,
    private val loader: AccountLoaderImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The returned Result is not examined, so the step counts as done either way.
        operation.invoke(taskId)
        loader.incrementOperationsDone()
    }
}
