/*
 * Clears the search loading flag once a search finishes.
 */
package app.repository

internal fun SearchRepositoryImpl.searchEnded() {
    isLoading.value = false
}
