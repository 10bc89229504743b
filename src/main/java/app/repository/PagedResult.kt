package app.repository

/** A page load's state: not started, loading, the page, or the error that stopped it. */
sealed class PagedResult<out T> {
    object Init : PagedResult<Nothing>()
    object Loading : PagedResult<Nothing>()
    data class Success<T>(val value: T) : PagedResult<T>()
    data class Error(val error: Throwable) : PagedResult<Nothing>()
}
