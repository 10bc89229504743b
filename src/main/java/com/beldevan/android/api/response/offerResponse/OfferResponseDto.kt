package com.beldevan.android.api.response.offerResponse

import com.google.gson.annotations.SerializedName as FieldKey

import com.beldevan.android.api.response.article.ArticleDto
import com.beldevan.android.api.response.offer.OfferCategoryDto
import com.beldevan.android.api.response.offer.OfferPublicationStatusDto
import com.beldevan.android.api.response.offer.SalaryRangeDto
import com.beldevan.android.api.response.offer.TypeResponseDto

import java.time.LocalDateTime

/**
 * Only the two ids, the three Boolean flags and typeResponse are non-null; every other field may
 * hold null, so history and articles need a null check before iterating. Several keys differ from
 * property names: metaStatus becomes status, idCategory becomes category, question becomes survey,
 * creationDate becomes date, so search by the key when matching payloads.
 */
data class OfferResponseDto(
    @field:FieldKey("idOfferResponse") val offerResponseId: Int,
    @field:FieldKey("idOffer") val offerId: Int,
    @field:FieldKey("metaStatus") val status: OfferResponseStatusDto?,
    @field:FieldKey("offerStatus") val offerPublicationStatus: OfferPublicationStatusDto?,
    @field:FieldKey("jobTitle") val title: String?,
    @field:FieldKey("contractType") val contract: String?,
    @field:FieldKey("displayLocation") val location: String?,
    @field:FieldKey("salary") val salary: SalaryRangeDto?,
    @field:FieldKey("companyId") val companyId: Int?,
    @field:FieldKey("companyName") val companyName: String?,
    @field:FieldKey("companySlug") val companySlug: String?,
    @field:FieldKey("isAnonymous") val isAnonymous: Boolean,
    @field:FieldKey("isSuperRecruteur") val isSuperRecruiter: Boolean,
    @field:FieldKey("typeResponse") val typeResponse: TypeResponseDto,
    @field:FieldKey("isConnectedAts") val isConnectedAts: Boolean,
    @field:FieldKey("idCategory") val category: OfferCategoryDto?,
    @field:FieldKey("responseUrl") val responseUrl: String?,
    @field:FieldKey("creationDate") val date: LocalDateTime?,
    @field:FieldKey("filename") val fileName: String?,
    @field:FieldKey("fileId") val fileId: Int?,
    @field:FieldKey("coverLetter") val coverLetter: String?,
    @field:FieldKey("question") val survey: OfferResponseSurveyDto?,
    @field:FieldKey("requestedAction") val requestedAction: OfferResponseRequestedActionDto?,
    @field:FieldKey("history") val history: List<OfferResponseHistoryEventDTO>?,
    @field:FieldKey("suggestedArticles") val articles: List<ArticleDto>?
)
