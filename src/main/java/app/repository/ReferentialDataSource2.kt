package app.repository

import android.content.Context
import app.repository.CompanyTypesFlow
import app.repository.ContractsDurationFlow
import app.repository.ContractsFlow
import app.repository.SectorsFlow
import app.repository.TeleworkTypesFlow
import app.repository.UserRoleFlowSource
import app.repository.WagesFlow
import app.repository.RseLabelsFlow
import app.repository.EmailUserFlowSource
import S.j1_2
import java.io.Serializable
import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * Plain getters return flow types without suspending. The autocomplete lookups and initialize
 * suspend, and the lookups return a bare Serializable that callers must cast.
 */
interface ReferentialDataSource2 {
    fun getDiplomas(): WagesFlow
    /**
     * Only this lookup accepts a null query; the school and city lookups require a non-null
     * String.
     */
    suspend fun getCountryAutocomplete(query: String?, flag: Boolean): Serializable
    fun getJobTypes(): SectorsFlow
    fun getContracts(): ContractsFlow
    suspend fun getSchoolAutocomplete(query: String): Result<List<ReferentialItem>>
    fun getContractsDuration(): ContractsDurationFlow
    fun getRegions(): TeleworkTypesFlow
    fun getCompanyTypes(): CompanyTypesFlow
    fun getReferentialItems(): j1_2
    fun getLanguages(): UserRoleFlowSource
    suspend fun initialize(context: Context)
    fun getSchools(): EmailUserFlowSource
    suspend fun getCityAutocomplete(query: String): Result<List<ReferentialItem>>
    fun getExperiences(): RseLabelsFlow
}
