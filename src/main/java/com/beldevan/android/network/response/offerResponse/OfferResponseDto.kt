package com.beldevan.android.network.response.offerResponse

import com.google.gson.annotations.SerializedName as b_2

import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.core.models.response.OfferResponseRequestedAction
import com.beldevan.android.core.models.response.OfferResponseStatus
import com.beldevan.android.network.response.offer.SalaryRangeDto

import java.time.LocalDateTime

/**
 * Only the two ids, isAnonymous, isSuperRecruiter and typeResponse are non-null; every other field
 * is nullable, history included, so consumers must handle null for each of them. The history list
 * can therefore be null as well as empty.
 */
data class OfferResponseDto(
    @b_2("idOfferResponse") val offerResponseId : Int,
    @b_2("idOffer") val offerId : Int,
    @b_2("metaStatus") val status : OfferResponseStatus?,
    @b_2("jobTitle") val title : String?,
    @b_2("contractType") val contract : String?,
    @b_2("displayLocation") val location : String?,
    @b_2("salary") val salary : SalaryRangeDto?,
    @b_2("companyId") val companyId : Int?,
    @b_2("companyName") val companyName : String?,
    @b_2("companySlug") val companySlug : String?,
    @b_2("isAnonymous") val isAnonymous : Boolean,
    @b_2("isSuperRecruteur") val isSuperRecruiter : Boolean,
    @b_2("typeResponse") val typeResponse: TypeResponse,
    @b_2("idCategory") val category: OfferCategory?,
    @b_2("responseUrl") val responseUrl: String?,
    @b_2("creationDate") val date : LocalDateTime?,
    @b_2("filename") val fileName: String?,
    @b_2("fileId") val fileId: Int?,
    @b_2("coverLetter") val coverLetter: String?,
    @b_2("question") val survey: OfferResponseSurveyDto?,
    @b_2("requestedAction") val requestedAction: OfferResponseRequestedAction?,
    @b_2("history") val history : List<OfferResponseHistoryEventDTO>?
)
