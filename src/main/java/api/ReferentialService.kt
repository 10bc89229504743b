/*
 * Declares the Retrofit endpoints for reference data as suspend functions, and each one is
 * declared to return a Result of its decoded body. Location search and the country lookup both
 * post an AutocompleteLocRequest and return a list of the same location item type.
 */
package api

import com.beldevan.android.api.request.referential.AutocompleteLocRequest
import com.beldevan.android.api.response.referential.AutocompleteJobDto
import com.beldevan.android.api.response.referential.ReferentialDto
import com.beldevan.android.api.response.referential.ReferentialItemLocDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReferentialService {

    @GET("Common/Referential/GetReferential")
    suspend fun getReferential(): Result<ReferentialDto>

    @POST("Common/SearchLocation/GetLocFull")
    suspend fun searchLocations(
        @Body request: AutocompleteLocRequest
    ): Result<List<ReferentialItemLocDto>>

    /**
     * Job suggestions send a plain String as the whole request body rather than a request object.
     */
    @POST("Offer/SearchAutoComplete/GetSearchSuggestions")
    suspend fun getSearchSuggestions(
        @Body request: String
    ): Result<List<AutocompleteJobDto>>

    @POST("Common/SearchLocation/GetCountries")
    suspend fun getCountries(@Body request: AutocompleteLocRequest): Result<List<ReferentialItemLocDto>>
}
