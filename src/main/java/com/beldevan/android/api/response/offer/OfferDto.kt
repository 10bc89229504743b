/*
 * Gson turns an offer JSON object into OfferDto, with @SerializedName mapping the keys id, idApp,
 * completeAddress and prequalification onto properties named differently, and every other property
 * read from the key of its own name. Nested objects and lists are decoded into the other Dto
 * types, and status goes through the enum's own string mapping. Equality and hashing depend on
 * offerId alone.
 */
package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName
import com.beldevan.android.api.response.common.AddressDto
import com.beldevan.android.api.response.company.CompanyMediaDto
import com.beldevan.android.api.response.company.CompanyTransparencyCriteriaDto
import java.time.LocalDateTime

/**
 * Apart from offerId and appId every property is nullable, so callers must handle absent values.
 */
data class OfferDto(
    @SerializedName("id") val offerId: Int,
    @SerializedName("idApp") val appId: Int,
    val title: String?,
    val description: String?,
    val profile: String?,
    val companyName: String?,
    val companySlug: String?,
    val companyLogo: String?,
    val idCompteProduit: Int?,
    val location: String?,
    @SerializedName("completeAddress") val address: AddressDto?,
    val publishDate: LocalDateTime?,
    val ref: String?,
    val estimatedSalary: EstimatedSalaryDto?,
    val salaryRange: SalaryRangeDto?,
    val isAnonymous: Boolean?,
    val isAugmented: Boolean?,
    val skinHeaderPicture: String?,
    val listMedias: List<CompanyMediaDto>?,
    val displaySponso: Boolean?,
    val typeResponse: TypeResponseDto?,
    val urlFinalClient: String?,
    val contractInfo: OfferContractInfoDto?,
    val category: OfferCategoryDto?,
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
    val status: OfferPublicationStatusDto?,
    val companyType: CompanyTypeDto?,
    @SerializedName("prequalification") val preQualification: OfferPreQualificationDto?,
    val restrictionZone: Boolean?,
    val postalCode: String?,
    val publisher: String?,
) {
    // Two offers are the same when their ids match, whatever the other fields hold.
    override fun equals(other: Any?): Boolean =
        (this === other) || (javaClass == other?.javaClass) &&
                (offerId == (other as OfferDto).offerId)

    // Matches equals: two offers with id 42 but different titles are equal and share hash 42, so a
    // HashSet keeps just one of them.
    override fun hashCode(): Int = offerId
}
