/*
 * Looks up an address with the repository's city autocomplete and reports either the first match
 * or a not-found error, calling exactly one of the two callbacks per invoke.
 */
package app.repository

import app.compose.screens.MultiCaseFunction1Handler
import app.compose.screens.OnboardingLambda
import com.beldevan.android.exception.GeolocationNotFoundException

class GeolocationLookupCoroutine(
    private val repository: ReferentialRepositoryImpl,
    private val address: String,
    private val onFound: MultiCaseFunction1Handler,
    private val onError: OnboardingLambda,
) {
    suspend fun invoke() {
        val result = repository.getCityAutocomplete(address)
        // A failed lookup and a null or empty result both raise the same
        // GeolocationNotFoundException, so callers cannot tell them apart.
        if (result.isFailure) {
            onError(GeolocationNotFoundException())
        } else {
            val list = result.getOrNull()
            if (!list.isNullOrEmpty()) onFound(list[0])
            else onError(GeolocationNotFoundException())
        }
    }
}
