/*
 * Calls getCountryAutocomplete with a null query and false, returning the result as Serializable.
 */
package app.repository

import java.io.Serializable

internal suspend fun ReferentialRepositoryImpl.getCountryAutocomplete(): Serializable =
    getCountryAutocomplete(null, false)
