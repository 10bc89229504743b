package app.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * Only count has a concrete type. The other flows and results are untyped.
 */
interface PagedCounter {
    val items: StateFlow<*>

    val state: StateFlow<*>

    suspend fun fetch(value: Int): Any?

    val events: StateFlow<*>

    fun select(value: Int)

    suspend fun submit(value: Int): Any?

    val count: StateFlow<Int?>
}
