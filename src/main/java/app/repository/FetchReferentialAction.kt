/*
 * Loads the referentials from the repository and stores the result in its cache value.
 */
package app.repository

internal class FetchReferentialAction(
    private val referentialRepository: ReferentialRepositoryImpl,
) {
    suspend operator fun invoke() {
        referentialRepository.cache.value = referentialRepository.getReferentials()
    }
}
