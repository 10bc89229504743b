package app.repository

import android.content.Context
import app.flows.QualificationsSource
import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * The referential lists (loaded once from GetReferential), the job, city and country
 * autocompletes, and the city the device is in, as ReferentialRepositoryImpl implements them.
 */
interface ReferentialDataSource2 {
    fun getDiplomas(): WagesFlow
    suspend fun getCountryAutocomplete(query: String, returnAllResults: Boolean): Result<List<ReferentialItem>>
    fun getJobTypes(): SectorsFlow
    fun getContracts(): ContractsFlow

    /** Job autocomplete: each job family with its jobs as children. */
    suspend fun getSchoolAutocomplete(query: String): Result<List<ReferentialItem>>

    fun getContractsDuration(): ContractsDurationFlow
    fun getRegions(): TeleworkTypesFlow
    fun getCompanyTypes(): CompanyTypesFlow

    /** The qualifications. */
    fun getReferentialItems(): QualificationsSource

    /** The job functions. */
    fun getLanguages(): UserRoleFlowSource

    /** The city the device is in (needs an Activity context and the location permission). */
    suspend fun getCurrentCity(context: Context): Result<ReferentialItem>

    /** The experiences. */
    fun getSchools(): EmailUserFlowSource

    suspend fun getCityAutocomplete(query: String): Result<List<ReferentialItem>>

    /** The RSE labels. */
    fun getExperiences(): RseLabelsFlow
}
