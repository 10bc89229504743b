/*
 * Maps one offer response record from JSON through Gson, renaming server keys such as
 * idOfferResponse, metaStatus, jobTitle and isSuperRecruteur to Kotlin property names. Nested JSON
 * objects become SalaryRangeDto, an OfferResponseSurveyDto read from the "question" key, and a
 * list of OfferResponseHistoryEventDTO. The status, response type, category and requested action
 * are read into types from the core models packages.
 */
package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName

import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.core.models.response.OfferResponseRequestedAction
import com.beldevan.android.core.models.response.OfferResponseStatus
import com.beldevan.android.network.response.offer.SalaryRangeDto

import java.time.LocalDateTime

/**
 * Only offerResponseId, offerId, isAnonymous, isSuperRecruiter and typeResponse have non-null
 * types; every other property is nullable. No property has a default value.
 */
data class OfferResponseDto(
    @SerializedName("idOfferResponse") val offerResponseId : Int,
    @SerializedName("idOffer") val offerId : Int,
    @SerializedName("metaStatus") val status : OfferResponseStatus?,
    @SerializedName("jobTitle") val title : String?,
    @SerializedName("contractType") val contract : String?,
    @SerializedName("displayLocation") val location : String?,
    @SerializedName("salary") val salary : SalaryRangeDto?,
    @SerializedName("companyId") val companyId : Int?,
    @SerializedName("companyName") val companyName : String?,
    @SerializedName("companySlug") val companySlug : String?,
    @SerializedName("isAnonymous") val isAnonymous : Boolean,
    @SerializedName("isSuperRecruteur") val isSuperRecruiter : Boolean,
    @SerializedName("typeResponse") val typeResponse: TypeResponse,
    @SerializedName("idCategory") val category: OfferCategory?,
    @SerializedName("responseUrl") val responseUrl: String?,
    @SerializedName("creationDate") val date : LocalDateTime?,
    @SerializedName("filename") val fileName: String?,
    @SerializedName("fileId") val fileId: Int?,
    @SerializedName("coverLetter") val coverLetter: String?,
    @SerializedName("question") val survey: OfferResponseSurveyDto?,
    @SerializedName("requestedAction") val requestedAction: OfferResponseRequestedAction?,
    @SerializedName("history") val history : List<OfferResponseHistoryEventDTO>?
)
