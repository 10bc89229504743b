/*
 * Fetches one job offer by id from the remote offers API and maps the response into the app's
 * Offer model, while acting as a cache. Writes are accepted and dropped, and contains answers
 * false, so every read goes back to the API. getAsync runs both the request and the mapping on the
 * IO dispatcher and returns a Deferred holding a Result, with API failures passed through
 * unchanged. During mapping, criteria with a missing type or label are logged first. Criteria are
 * then sorted into offer fields by their type name, and missing values are replaced with defaults.
 */
package app.cache2

import api.OffersApi
import app.company.media.toCompanyMedia
import app.core.CoroutineDispatcherProvider
import app.offer.model.EstimatedSalary
import app.offer.model.EstimatedTraineeSalary
import app.offer.model.Offer
import app.offer.model.OfferContractInfo
import app.offer.model.OfferPreQualification
import app.offer.model.OfferPreQualificationAnswer
import app.offer.model.SalaryRange
import app.offers.mapper.toContractDurationUnit
import app.offers.mapper.toContractShift
import app.offers.mapper.toOfferCategory
import app.offers.mapper.toOfferPublicationStatus
import app.offers.mapper.toSalaryEstimate
import app.offers.mapper.toSalaryInfo
import app.offers.mapper.toTypeResponse
import com.beldevan.android.core.models.offer.CompanyType
import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.OfferPublicationStatus
import com.beldevan.android.core.models.offer.OfferTelework
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.exception.offer.OfferCriteriaLabelNullException
import com.beldevan.android.exception.offer.OfferCriteriaTypeUnknownException
import geo.Address2
import geo.Location2
import java.time.LocalDateTime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import logging.AppLogger

/**
 * Read-only source behind the Int-to-Offer cache contract: it stores nothing, so no state is
 * shared between calls.
 */
class OffersNetworkCache(
    private val offerApi: OffersApi,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : CacheContract<Int, Offer> {

    /**
     * Returns false for every id, even right after setAsync, because nothing is ever kept.
     */
    override fun contains(offerId: Int): Boolean = false

    /**
     * The value is discarded; only a finished Deferred is returned so the call still fits the
     * contract.
     */
    override fun setAsync(offerId: Int, value: Offer): Deferred<Unit> {
        // Network Cache does not save
        val result = CompletableDeferred<Unit>()
        // Completing before returning means an awaiting caller resumes at once with Unit.
        result.complete(Unit)
        return result
    }

    /**
     * Each call issues a fresh request and builds the Offer from the response; there is no reuse
     * between calls.
     */
    override fun getAsync(offerId: Int): Deferred<Result<Offer>> {
        // A new scope is built on each call from the provider's IO dispatcher, so the request and
        // the mapping below run there rather than on the caller's thread.
        val scope = CoroutineScope(dispatcherProvider.ioDispatcher)
        return scope.async {
            val result = offerApi.getOfferById(offerId)
            // On success the response becomes an Offer; on failure the same exception is wrapped
            // again as a failure. Missing text fields become empty strings and missing flags
            // become false, except isAnonymous, which defaults to true. Missing enums fall back to
            // UNSPECIFIED, NONE, CLIENT_SECONDAIRE_SANS_BOOST, ONLINE or ENTERPRISE, and a missing
            // publishDate becomes the time of mapping.
            result.fold(
                onSuccess = { value ->
                    // Log criteria that cannot be mapped properly
                    value.criteria?.forEach { c ->
                        if (c.type == null) {
                            // This is only a debug log and mapping continues. A criterion with a
                            // null type matches none of the type names used below (CONTRAT,
                            // SECTEUR, EXPERIENCE, NIVEAU, TELETRAVAIL, TEMPS_TRAV), so it
                            // silently contributes to no field.
                            AppLogger.d(
                                OfferCriteriaTypeUnknownException(value.offerId, c.label),
                                "OfferCriteriaDto.toModel: type is null or unknown"
                            )
                        }
                        // A null label is also only logged. For the list fields such a criterion
                        // is dropped by mapNotNull, and if it is the first CONTRAT entry the
                        // contract becomes an empty string. For TEMPS_TRAV, a null label or a
                        // label exactly equal to "Temps plein" leaves partTime null.
                        if (c.label == null) {
                            AppLogger.d(
                                OfferCriteriaLabelNullException(value.offerId, c.type?.name),
                                "OfferCriteriaDto.toModel: label is null"
                            )
                        }
                    }

                    val offer = Offer(
                        offerId = value.offerId,
                        appId = value.appId,
                        title = value.title.orEmpty(),
                        contract = value.criteria?.firstOrNull { it.type?.name == "CONTRAT" }?.label.orEmpty(),
                        description = value.description.orEmpty(),
                        profile = value.profile.orEmpty(),
                        companyName = value.companyName.orEmpty(),
                        companySlug = value.companySlug.orEmpty(),
                        companyLogo = value.companyLogo.orEmpty(),
                        compteProduitId = value.idCompteProduit ?: 0,
                        location = value.location.orEmpty(),
                        address = value.address?.takeIf { it.isReallyOkToUse() }?.let {
                            // An address is only used when isReallyOkToUse accepts it; otherwise
                            // the offer has a null address.
                            val lat = it.latitude
                            val lng = it.longitude
                            // The formatted address is always kept, but a location is built only
                            // when both coordinates are non-zero. For example, latitude 45.0 with
                            // longitude 0.0 gives an Address2 with a null location.
                            Address2(
                                formattedAddress = it.formatedAddress,
                                location = if (lat != 0.0 && lng != 0.0) Location2(
                                    lat,
                                    lng
                                ) else null
                            )
                        },
                        sectors = value.criteria?.filter { it.type?.name == "SECTEUR" }
                            ?.mapNotNull { it.label }.orEmpty(),
                        experiences = value.criteria?.filter { it.type?.name == "EXPERIENCE" }
                            ?.mapNotNull { it.label }.orEmpty(),
                        diplomas = value.criteria?.filter { it.type?.name == "NIVEAU" }
                            ?.mapNotNull { it.label }.orEmpty(),
                        telework = value.criteria
                            ?.firstOrNull { it.type?.name == "TELETRAVAIL" }
                            ?.label
                            ?.let { OfferTelework.fromRawValue(it) ?: OfferTelework.UNSPECIFIED }
                            ?: OfferTelework.UNSPECIFIED,

                        partTime = value.criteria
                            ?.firstOrNull { it.type?.name == "TEMPS_TRAV" }
                            ?.label
                            ?.takeIf { it != "Temps plein" } ,

                        publishDate = value.publishDate ?: LocalDateTime.now(),
                        ref = value.ref.orEmpty(),
                        estimatedSalary = value.estimatedSalary?.toSalaryEstimate() ?: EstimatedSalary(),
                        salaryRange = value.salaryRange?.toSalaryInfo() ?: SalaryRange(),
                        isAnonymous = value.isAnonymous ?: true,
                        isAugmented = value.isAugmented == true,
                        skinHeaderPicture = value.skinHeaderPicture.orEmpty(),
                        listMedias = value.listMedias?.map { it.toCompanyMedia() }
                            .orEmpty(),
                        displaySponsor = (value.displaySponso == true),
                        typeResponse = value.typeResponse?.toTypeResponse() ?: TypeResponse.NONE,
                        urlFinalClient = value.urlFinalClient.orEmpty(),
                        contractInfo = OfferContractInfo(
                            beginDate = value.contractInfo?.beginDate,
                            endDate = value.contractInfo?.endDate,
                            durationValue = value.contractInfo?.durationValue,
                            durationUnit = value.contractInfo?.durationUnit?.toContractDurationUnit(),
                            shift = value.contractInfo?.shift?.toContractShift()
                        ),
                        category = value.category?.toOfferCategory()
                            ?: OfferCategory.CLIENT_SECONDAIRE_SANS_BOOST,
                        isResponsiveRecruiter = value.isResponsiveRecruiter == true,
                        isLowQuality = value.isLowQuality == true,
                        isTransparentRecruiter = value.companyIsTransparentRecruiter == true,
                        transparencyCriterias = value.companyTransparentCriterias?.mapNotNull {
                            // Transparency criteria without a description are dropped, and a
                            // missing list gives an empty list.
                            it.description
                        }.orEmpty(),
                        verbatim = value.verbatim.orEmpty(),
                        companyDescription = value.companyDescription.orEmpty(),
                        butAlsoSalary = value.butAlsoSalary.orEmpty(),
                        estimatedTraineeSalary = value.estimatedTraineeSalary?.let {
                            // A trainee salary is built only when both bounds are present. If only
                            // one bound is given, the whole field is null rather than half filled.
                            if (it.estimateLow != null && it.estimateHigh != null) {
                                EstimatedTraineeSalary(
                                    estimateLow = it.estimateLow.orEmpty(),
                                    estimateHigh = it.estimateHigh.orEmpty()
                                )
                            } else {
                                // A trainee salary with one bound missing is treated the same as
                                // no salary at all.
                                null
                            }
                        },
                        recruitmentProcess = value.processRecrutements.orEmpty(),
                        perks = value.perks.orEmpty(),
                        status = value.status?.toOfferPublicationStatus() ?: OfferPublicationStatus.ONLINE,
                        // Company type is matched by its enum name
                        companyType = value.companyType?.let { companyTypeDto ->
                            CompanyType.entries.firstOrNull { it.name == companyTypeDto.name }
                        } ?: CompanyType.ENTERPRISE,
                        preQualification = value.preQualification?.let { preQualifDto ->
                            if (
                                preQualifDto.availableAnswers.isNotEmpty() &&
                                preQualifDto.acceptedAnswers.isNotEmpty()
                            ) {
                                // Pre-qualification requires both answer lists to be non-empty.
                                // The available answers are copied into a new ArrayList of
                                // OfferPreQualificationAnswer with the same key and value, and the
                                // accepted answers are passed on as received.
                                OfferPreQualification(
                                    availableAnswers = preQualifDto.availableAnswers.mapTo(ArrayList()) { ans ->
                                        OfferPreQualificationAnswer(
                                            key = ans.key,
                                            value = ans.value
                                        )
                                    },
                                    acceptedAnswers = preQualifDto.acceptedAnswers
                                )
                            } else {
                                // If either answer list is empty, the offer has no
                                // pre-qualification.
                                null
                            }
                        },
                        restrictionZone = value.restrictionZone == true,
                        postalCode = value.postalCode.orEmpty(),
                        publisher = value.publisher.orEmpty(),
                    )
                    Result.Companion.success(offer)
                },
                onFailure = {
                    Result.Companion.failure(it)
                }
            )
        }
    }
}
