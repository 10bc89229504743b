package checker

import kotlinx.coroutines.Deferred

/** Starts a check of a request in the background; the answer comes through the Deferred. */
fun interface PageLoader<in R, out T> {
    fun load(request: R): Deferred<T>
}
