/*
 * Maps one offer response from JSON with Gson. It holds the ids, the offer's title, contract,
 * location, salary and company fields, the response status and requested action as enums, the
 * attached file and cover letter, the survey, a dated status history and suggested articles.
 * Several Kotlin names differ from their JSON keys, such as metaStatus to status and question to
 * survey. Editing a SerializedName string changes which key is read, while renaming the property
 * does not.
 */
package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName

import com.beldevan.android.api.response.article.ArticleDto
import com.beldevan.android.api.response.offer.OfferCategoryDto
import com.beldevan.android.api.response.offer.OfferPublicationStatusDto
import com.beldevan.android.api.response.offer.SalaryRangeDto
import com.beldevan.android.api.response.offer.TypeResponseDto

import java.time.LocalDateTime

/**
 * With no no-arg constructor, Gson fills these fields by reflection. A key missing from the JSON
 * leaves a non-null property such as typeResponse as null, and the Int or Boolean ones as 0 or
 * false. An enum code with no matching SerializedName also yields null.
 */
data class OfferResponseDto(
    @field:SerializedName("idOfferResponse") val offerResponseId: Int,
    @field:SerializedName("idOffer") val offerId: Int,
    @field:SerializedName("metaStatus") val status: OfferResponseStatusDto?,
    @field:SerializedName("offerStatus") val offerPublicationStatus: OfferPublicationStatusDto?,
    @field:SerializedName("jobTitle") val title: String?,
    @field:SerializedName("contractType") val contract: String?,
    @field:SerializedName("displayLocation") val location: String?,
    @field:SerializedName("salary") val salary: SalaryRangeDto?,
    @field:SerializedName("companyId") val companyId: Int?,
    @field:SerializedName("companyName") val companyName: String?,
    @field:SerializedName("companySlug") val companySlug: String?,
    @field:SerializedName("isAnonymous") val isAnonymous: Boolean,
    @field:SerializedName("isSuperRecruteur") val isSuperRecruiter: Boolean,
    @field:SerializedName("typeResponse") val typeResponse: TypeResponseDto,
    @field:SerializedName("isConnectedAts") val isConnectedAts: Boolean,
    @field:SerializedName("idCategory") val category: OfferCategoryDto?,
    @field:SerializedName("responseUrl") val responseUrl: String?,
    @field:SerializedName("creationDate") val date: LocalDateTime?,
    @field:SerializedName("filename") val fileName: String?,
    @field:SerializedName("fileId") val fileId: Int?,
    @field:SerializedName("coverLetter") val coverLetter: String?,
    @field:SerializedName("question") val survey: OfferResponseSurveyDto?,
    @field:SerializedName("requestedAction") val requestedAction: OfferResponseRequestedActionDto?,
    @field:SerializedName("history") val history: List<OfferResponseHistoryEventDTO>?,
    @field:SerializedName("suggestedArticles") val articles: List<ArticleDto>?
)
