package app.repository

/**
 * One page request's state, as CompanyRepositoryImpl emits it per company: Init (no request yet or
 * filters reset), Loading, then Success with the page or Error.
 */
sealed class PagedResult<out T> {
    data object Init : PagedResult<Nothing>()
    data object Loading : PagedResult<Nothing>()
    data class Success<out T>(val value: T) : PagedResult<T>()
    data class Error(val error: Throwable) : PagedResult<Nothing>()
}
