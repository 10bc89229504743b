/*
 * Fetches a company by numeric id, sent as the query key Id.
 */
package api

import com.beldevan.android.api.response.company.CompanyDto
import retrofit2.http.GET
import retrofit2.http.Query

interface CompanyApi {

    @GET("Company/GetCompanyById")
    suspend fun getCompanyById(
        @Query("Id") companyId: Int,
    ): Result<CompanyDto>
}
