/*
 * Converts job-offer API response DTOs into the app's offer models. Enum DTOs are matched to model
 * enums by constant name, so a DTO constant with no same-named model constant becomes null or a
 * fallback value. Both list responses map each offer through toOfferSummary, which uses the salary
 * and contract helpers below. Most nullable DTO fields are replaced with empty strings, zeros,
 * false, or NONE/UNSPECIFIED defaults. The functions keep no state, but a missing publish date
 * takes the current time.
 */
package app.offers.mapper

import com.beldevan.android.api.response.offer.ContractDurationUnitDto
import com.beldevan.android.api.response.offer.ContractShiftDto
import com.beldevan.android.api.response.offer.EstimatedSalaryDto
import com.beldevan.android.api.response.offer.EstimatedSalaryRangeDto
import com.beldevan.android.api.response.offer.ListOffersDto
import com.beldevan.android.api.response.offer.OfferCategoryDto
import com.beldevan.android.api.response.offer.OfferPublicationStatusDto
import com.beldevan.android.api.response.offer.SalaryRangeDto
import com.beldevan.android.api.response.offer.SerpOfferDto
import com.beldevan.android.api.response.offer.TypeResponseDto
import com.beldevan.android.api.response.search.ListOffersWithSalaryCommandDto
import com.beldevan.android.core.models.offer.ContractDurationUnit
import com.beldevan.android.core.models.offer.ContractShift
import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.OfferPublicationStatus
import com.beldevan.android.core.models.offer.OfferTelework
import com.beldevan.android.core.models.offer.SalaryPeriod
import com.beldevan.android.core.models.offer.TypeResponse
import app.offer.model.EstimatedSalary
import app.offer.model.EstimatedSalaryRange
import app.offer.model.ListOffersResult
import app.offer.model.SalaryRange
import app.offer.model.SerpOffer
import app.offer.model.SerpOfferContractInfo
import java.time.LocalDateTime

/**
 * Returns null when no ContractDurationUnit constant has the same name as this DTO constant; the
 * next three mappers follow the same rule.
 */
internal fun ContractDurationUnitDto.toContractDurationUnit(): ContractDurationUnit? =
    ContractDurationUnit.entries.firstOrNull { it.name == this.name }

internal fun ContractShiftDto.toContractShift(): ContractShift? =
    ContractShift.entries.firstOrNull { it.name == this.name }

internal fun OfferCategoryDto.toOfferCategory(): OfferCategory? =
    OfferCategory.entries.firstOrNull { it.name == this.name }

internal fun OfferPublicationStatusDto.toOfferPublicationStatus(): OfferPublicationStatus? =
    OfferPublicationStatus.entries.firstOrNull { it.name == this.name }

/**
 * Unlike the enum mappers above, an unmatched name falls back to TypeResponse.NONE rather than
 * null.
 */
internal fun TypeResponseDto.toTypeResponse(): TypeResponse =
    TypeResponse.entries.firstOrNull { it.name == this.name } ?: TypeResponse.NONE

/**
 * Each missing period becomes an empty EstimatedSalaryRange, so callers never see a null yearly,
 * monthly or hourly range.
 */
internal fun EstimatedSalaryDto.toSalaryEstimate(): EstimatedSalary = EstimatedSalary(
    yearlySalary = yearly?.toSalaryRange() ?: EstimatedSalaryRange(),
    monthlySalary = monthly?.toSalaryRange() ?: EstimatedSalaryRange(),
    hourlySalary = hourly?.toSalaryRange() ?: EstimatedSalaryRange()
)

/**
 * Only the median is converted to Double and defaulted to 0.0; percent25 and percent75 are passed
 * through unchanged.
 */
internal fun EstimatedSalaryRangeDto.toSalaryRange(): EstimatedSalaryRange = EstimatedSalaryRange(
    percent25 = percent25, percent50 = percent50?.toDouble() ?: 0.0, percent75 = percent75
)

internal fun ListOffersDto.toOfferPage(): ListOffersResult = ListOffersResult(
    totalHits = this.totalHits,
    listOffers = this.listOffers.map { it.toOfferSummary() }
)

/**
 * Builds the same ListOffersResult shape as toOfferPage, so callers cannot tell which response a
 * page came from.
 */
internal fun ListOffersWithSalaryCommandDto.toOfferPageWithSalary(): ListOffersResult = ListOffersResult(
    totalHits = this.totalHits,
    listOffers = this.listOffers.map { it.toOfferSummary() }
)

/**
 * A null displayable flag counts as false, and a missing min or max becomes 0. For example, a DTO
 * with only max = 3000 yields min 0 and max 3000.
 */
internal fun SalaryRangeDto.toSalaryInfo(): SalaryRange = SalaryRange(
    currency = currency ?: "",
    period  = period?.let { dto -> SalaryPeriod.entries.firstOrNull { it.name == dto.name } }
        ?: SalaryPeriod.NONE,
    displayable = displayable == true,
    min = min ?: 0,
    max = max ?: 0
)

/**
 * A null publishDate becomes LocalDateTime.now(), so mapping the same DTO twice can give different
 * dates. contractInfo is always built, even from a null DTO, in which case every field is null,
 * empty or UNSPECIFIED. partTime is null when the raw value is null or equals "Temps plein". A
 * missing category defaults to CLIENT_SECONDAIRE_SANS_BOOST.
 */
internal fun SerpOfferDto.toOfferSummary(): SerpOffer = SerpOffer(
    offerId = offerId,
    title = title.orEmpty(),
    companyName = companyName.orEmpty(),
    companyLogo = companyLogo.orEmpty(),
    isAnonymous = isAnonymous,
    location = location.orEmpty(),
    publishDate = publishDate ?: LocalDateTime.now(),
    salaryRange = salaryRange?.toSalaryInfo() ?: SalaryRange(),
    isAugmented = isAugmented == true,
    skinHeaderPicture = skinHeaderPicture.orEmpty(),
    typeResponse = typeResponse?.toTypeResponse() ?: TypeResponse.NONE,
    contractInfo = contractInfo.let { dto ->
        SerpOfferContractInfo(
            beginDate = dto?.beginDate,
            endDate = dto?.endDate,
            durationValue = dto?.durationValue,
            durationUnit = dto?.durationUnit?.toContractDurationUnit(),
            shift = dto?.shift?.toContractShift(),
            contractType = dto?.contractType.orEmpty(),
            telework = dto?.telework?.let { OfferTelework.fromRawValue(it) }
                ?: OfferTelework.UNSPECIFIED,
            partTime = dto?.partTime.takeUnless { it == "Temps plein" }
        )
    },
    category = category?.toOfferCategory() ?: OfferCategory.CLIENT_SECONDAIRE_SANS_BOOST,
    isSuperRecruiter = isSuperRecruiter ?: false,
    isLowQuality = isLowQuality ?: false
)
