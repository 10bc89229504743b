/*
 * Sets the search loading flag when a search begins.
 */
package app.repository

internal fun SearchRepositoryImpl.searchStarted() {
    isLoading.value = true
}
