/*
 * Describes one job offer as a Gson-parsed network response, mapping the JSON keys "id" and
 * "idApp" onto offerId and appId and matching every other key by property name. Nearly every field
 * is nullable, so a key missing from the payload reads as null. Equality and hashing depend on
 * offerId alone.
 */
package com.beldevan.android.network.response.offer

import com.google.gson.annotations.SerializedName

import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.OfferPublicationStatus
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.network.response.company.CompanyMediaDto
import com.beldevan.android.network.response.company.CompanyTransparencyCriteriaDto

import java.time.LocalDateTime

data class OfferDto(
    @field:SerializedName("id")
    val offerId: Int,
    @field:SerializedName("idApp")
    val appId: Int,
    val title: String?,
    val description: String?,
    val profile: String?,
    val companyName: String?,
    val companySlug: String?,
    val companyLogo: String?,
    val idCompteProduit: Int?,
    val location: String?,
    val address: String?,
    val publishDate: LocalDateTime?,
    val ref: String?,
    val estimatedSalary: EstimatedSalaryDto?,
    val salaryRange: SalaryRangeDto?,
    val isAnonymous: Boolean?,
    val isAugmented: Boolean?,
    val skinHeaderPicture: String?,
    val listMedias: List<CompanyMediaDto>?,
    val displaySponso: Boolean?,
    val typeResponse: TypeResponse?,
    val urlFinalClient: String?,
    val contractInfo: ContractInfoDto?,
    val category: OfferCategory?,
    val isResponsiveRecruiter: Boolean?,
    val isLowQuality: Boolean?,
    val companyIsTransparentRecruiter: Boolean?,
    val companyTransparentCriterias: List<CompanyTransparencyCriteriaDto>?,
    val verbatim: String?,
    val companyDescription: String?,
    val butAlsoSalary: String?,
    val estimatedTraineeSalary: EstimatedTraineeSalaryDto?,
    val processRecrutements: List<String>?,
    val perks: List<String>?,
    val criteria: List<OfferCriteriaDto>?,
    val status: OfferPublicationStatus?,
) {
    // Offers are identified by their id only
    override fun equals(other: Any?): Boolean {
        // Identity short-circuit; the class check then rejects null and any other runtime type,
        // including subclasses.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OfferDto
        // Only offerId is compared, so two instances with the same id but different titles or
        // statuses are equal, unlike generated data-class equality.
        if (offerId != other.offerId) return false
        return true
    }

    /**
     * Returning offerId keeps hashing consistent with equals, so sets and map keys collapse offers
     * sharing an id.
     */
    override fun hashCode(): Int {
        return offerId
    }
}
