/*
 * Keeps companies in a process-local concurrent map keyed by company id, and answers every read
 * and write with a Deferred started in a fresh scope on the default dispatcher.
 */
package app.cache2

import app.company.media2.Company
import app.core.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.concurrent.ConcurrentHashMap

class CompanyMemoryCache(
    private val dispatcherProvider: CoroutineDispatcherProvider
) : CacheContract<Int, Company> {

    private val companies = ConcurrentHashMap<Int, Company>()

    override fun contains(key: Int) : Boolean  {
        return companies.containsKey(key)
    }

    override fun setAsync(companyId: Int, company: Company): Deferred<Unit> {
        val scope = CoroutineScope(dispatcherProvider.defaultDispatcher)

        // The write runs in a detached coroutine, so contains may still return false for this id
        // until the returned Deferred completes.
        return scope.async { companies[companyId] = company }
    }

    override fun getAsync(companyId: Int): Deferred<Result<Company?>> {
        val scope = CoroutineScope(dispatcherProvider.defaultDispatcher)

        // An unknown id succeeds with null rather than failing.
        return scope.async { Result.success(companies[companyId]) }
    }
}
