/*
 * Turns network DTOs for the candidate's offer responses and bounce suggestions into domain
 * models. toOfferResponseList maps each item through toOfferResponse, which replaces missing
 * values with defaults. Enum values are matched by name in toOfferResponseStatus, toBounceType and
 * the requested-action lookup. An unknown name becomes a default value or null. toBounceSelveNix
 * reuses toBounceType and turns the suggested offers into summaries with duplicates dropped.
 */
package app.mapper

import app.article.Article
import app.bounce.BounceSelveNix
import app.offer.model.SalaryRange
import app.offer.response.OfferResponse
import app.offer.response.OfferResponseHistoryEvent
import app.offer.response.OfferResponseList
import app.offers.mapper.toOfferCategory
import app.offers.mapper.toOfferPublicationStatus
import app.offers.mapper.toOfferSummary
import app.offers.mapper.toSalaryInfo
import app.offers.mapper.toTypeResponse
import app.survey.Survey
import app.survey.SurveyResponse
import app.survey.SurveyResponseTracking
import com.beldevan.android.api.response.bounce.BounceTypeDto
import com.beldevan.android.api.response.bounce.GetBounceSelveNixResponse
import com.beldevan.android.api.response.offerResponse.ListOfferResponsesDto
import com.beldevan.android.api.response.offerResponse.OfferResponseDto
import com.beldevan.android.api.response.offerResponse.OfferResponseStatusDto
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.OfferPublicationStatus
import com.beldevan.android.core.models.response.OfferResponseRequestedAction
import com.beldevan.android.core.models.response.OfferResponseStatus
import java.time.LocalDateTime

/**
 * The response and bounce mappers of app/mapper/ResponseMappers.kt (a file the build leaves out: it
 * merges them with unrelated decompiled members), for the callers that call them on ResponseMappers.
 */
object ResponseMappers {

    /**
     * Builds a new ArrayList in the DTO's order; totalHits is copied as given.
     */
    fun toOfferResponseList(dtoDomain: ListOfferResponsesDto): OfferResponseList {
        return OfferResponseList(
            listOfferResponses = dtoDomain.listOfferResponses.mapTo(ArrayList()) { domain -> toOfferResponse(domain) },
            totalHits = dtoDomain.totalHits,
        )
    }

    /**
     * A missing status and a status whose name has no domain counterpart both end as UNKNOWN,
     * because toOfferResponseStatus returns null for the latter.
     */
    fun toOfferResponse(dto: OfferResponseDto): OfferResponse {
        // Other defaults: publication ONLINE, empty strings for the text fields, company id -1,
        // category CLIENT_SECONDAIRE_SANS_BOOST, and the current time for a missing date, so
        // mapping the same DTO twice can give different dates. An unmatched requested action
        // becomes WITHOUT_ACTION, null articles or history stay null rather than empty, and
        // userNotes is always null.
        return OfferResponse(
            offerResponseId = dto.offerResponseId,
            offerId = dto.offerId,
            status = dto.status?.let { toOfferResponseStatus(it) } ?: OfferResponseStatus.UNKNOWN,
            offerPublicationStatus = dto.offerPublicationStatus?.toOfferPublicationStatus()
                ?: OfferPublicationStatus.ONLINE,
            title = dto.title.orEmpty(),
            contract = dto.contract.orEmpty(),
            location = dto.location.orEmpty(),
            salary = dto.salary?.toSalaryInfo() ?: SalaryRange(),
            companyId = dto.companyId ?: -1,
            companyName = dto.companyName.orEmpty(),
            companySlug = dto.companySlug,
            isAnonymous = dto.isAnonymous,
            isSuperRecruiter = dto.isSuperRecruiter,
            typeResponse = dto.typeResponse.toTypeResponse(),
            isConnectedAts = dto.isConnectedAts,
            category = dto.category?.toOfferCategory() ?: OfferCategory.CLIENT_SECONDAIRE_SANS_BOOST,
            responseUrl = dto.responseUrl,
            date = dto.date ?: LocalDateTime.now(),
            fileName = dto.fileName,
            fileId = dto.fileId,
            coverLetter = dto.coverLetter,
            survey = dto.survey?.let { survey ->
                Survey(
                    label = survey.label,
                    surveyType = survey.surveyType,
                    items = survey.items.mapTo(ArrayList()) { item ->
                        SurveyResponse(
                            label = item.label,
                            responseType = item.responseType,
                            tracking = item.tracking?.let {
                                // A tracking block with missing fields gets empty strings, while a
                                // missing tracking block stays null.
                                SurveyResponseTracking(it.eventName.orEmpty(), it.eventInfo.orEmpty())
                            }
                        )
                    },
                    explanation = survey.explanation
                )
            },
            requestedAction = dto.requestedAction?.let { action ->
                OfferResponseRequestedAction.entries.firstOrNull { it.name == action.name }
            } ?: OfferResponseRequestedAction.WITHOUT_ACTION,
            articles = dto.articles?.map { article ->
                Article(imageUrl = article.imageUrl, category = article.category, title = article.title, url = article.url)
            }?.toMutableList(),
            history = dto.history?.map { event ->
                OfferResponseHistoryEvent(
                    status = toOfferResponseStatus(event.status) ?: OfferResponseStatus.UNKNOWN,
                    date = event.date
                )
            }?.toMutableList(),
            userNotes = null,
        )
    }

    /** Matching is by enum name; names without a counterpart become NONE. */
    fun toBounceType(bounceTypeDto: BounceTypeDto): BounceType =
        BounceType.entries.firstOrNull { it.name == bounceTypeDto.name } ?: BounceType.NONE

    /** Returns null for a name with no counterpart. */
    fun toOfferResponseStatus(offerResponseStatusDto: OfferResponseStatusDto): OfferResponseStatus? =
        OfferResponseStatus.entries.firstOrNull { it.name == offerResponseStatusDto.name }

    /**
     * An unmatched next bounce type becomes NONE and a missing file name becomes "". distinctBy
     * keeps the first summary for each offerId in order, so ids [5, 7, 5] give [5, 7].
     */
    fun toBounceSelveNix(responseDto: GetBounceSelveNixResponse): BounceSelveNix {
        return BounceSelveNix(
            nextBounceType = toBounceType(responseDto.nextBounceType),
            originOfferId = responseDto.originOfferId,
            originOfferTitle = responseDto.originOfferTitle,
            originOfferApplication = responseDto.originOfferApplication,
            email = responseDto.email,
            name = responseDto.name,
            firstName = responseDto.firstName,
            coverLetter = responseDto.coverLetter,
            fileId = responseDto.fileId,
            fileName = responseDto.fileName.orEmpty(),
            offersList = responseDto.offersList.map { it.toOfferSummary() }.distinctBy { it.offerId }
        )
    }
}
