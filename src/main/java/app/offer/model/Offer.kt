/*
 * Full offer detail model: posting text, company data, location, contract terms, salary estimates,
 * media and recruiter flags. Every field has a default, so partial data still yields an Offer.
 * isRecent is fixed when the object is built. getPhotoUrls reads listMedias only for augmented
 * offers. toOfferSummary copies a subset into a SerpOffer, folding contract, telework and partTime
 * into its SerpOfferContractInfo. Equality and hashing use offerId alone.
 */
package app.offer.model

import app.company.media2.CompanyMedia
import com.beldevan.android.core.models.company.CompanyMediaType
import com.beldevan.android.core.models.offer.CompanyType
import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.OfferPublicationStatus
import com.beldevan.android.core.models.offer.OfferTelework
import com.beldevan.android.core.models.offer.TypeResponse
import geo.Address2
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class Offer(
        val offerId: Int = 0,
        val appId: Int = 0,
        val title: String = "",
        val contract: String = "",
        val description: String = "",
        val profile: String = "",
        val companyName: String = "",
        val companySlug: String = "",
        val companyLogo: String = "",
        val compteProduitId: Int = 0,
        val location: String = "",
        val address: Address2? = null,
        val sectors: List<String> = listOf(),
        val experiences: List<String> = listOf(),
        val diplomas: List<String> = listOf(),
        val telework: OfferTelework = OfferTelework.UNSPECIFIED,
        val partTime: String? = null,
        val publishDate: LocalDateTime = LocalDateTime.now(),
        val ref: String = "",
        val estimatedSalary: EstimatedSalary = EstimatedSalary(),
        val salaryRange: SalaryRange = SalaryRange(),
        val isAnonymous: Boolean = false,
        val isAugmented: Boolean = false,
        val skinHeaderPicture: String = "",
        val listMedias: List<CompanyMedia> = listOf(),
        val displaySponsor: Boolean = false,
        val typeResponse: TypeResponse = TypeResponse.NONE,
        val urlFinalClient: String = "",
        val contractInfo: OfferContractInfo = OfferContractInfo(),
        val category: OfferCategory = OfferCategory.CLIENT,
        val isResponsiveRecruiter : Boolean = false,
        val isLowQuality : Boolean = false,
        val isTransparentRecruiter :Boolean = false,
        val transparencyCriterias :List<String> = listOf(),
        val verbatim :String = "",
        val companyDescription : String = "",
        val butAlsoSalary : String = "",
        val estimatedTraineeSalary: EstimatedTraineeSalary? = null,
        val recruitmentProcess: List<String> = listOf(),
        val perks: List<String> = listOf(),
        val status: OfferPublicationStatus = OfferPublicationStatus.ONLINE,
        val companyType: CompanyType = CompanyType.ENTERPRISE,
        val preQualification: OfferPreQualification? = null,
        val hasFewAppliers: Boolean = false,
        // Whether the offer is restricted to its zone, the zone's postal code, and who published it (the offer detail's WELCOME and PUBLISHED_DATE sections)
        val restrictionZone: Boolean = false,
        val postalCode: String = "",
        val publisher: String = ""
){

    // Evaluated once at construction and never refreshed. DAYS.between counts whole days,
    // truncating, so an offer 2 days 23 hours old is recent. A future publishDate gives a negative
    // count and is recent too, as is the default publishDate of now.
    val isRecent = ChronoUnit.DAYS.between(publishDate, LocalDateTime.now()) < 3L

    // Takes PHOTO medias with images and keeps each one's first displayed image URL. A media with
    // no displayed image, or a null URL, is dropped by mapNotNull, so the result can be shorter
    // than the photo count.
    fun getPhotoUrls() =
        if (isAugmented) {
            listMedias
                .filter { media ->
                    media.idTypeMedia == CompanyMediaType.PHOTO && media.imageList.isNotEmpty()
                }
                .mapNotNull { photoMedia ->
                    photoMedia.imageList.firstOrNull { photo ->
                        photo.isDisplayed
                    }?.url
                }
        } else listOf()

    // Arguments are positional, so their order must follow the SerpOffer and SerpOfferContractInfo
    // constructors. A swap between same-typed neighbours such as title and companyName would still
    // compile.
    fun toOfferSummary(): SerpOffer {
        val serpContractInfo = SerpOfferContractInfo(
            contractInfo.beginDate,
            contractInfo.endDate,
            contractInfo.durationValue,
            contractInfo.durationUnit,
            contractInfo.shift,
            contract,
            telework,
            partTime,
        )

        return SerpOffer(
            offerId,
            title,
            companyName,
            companyLogo,
            isAnonymous,
            location,
            publishDate,
            salaryRange,
            isAugmented,
            skinHeaderPicture,
            typeResponse,
            serpContractInfo,
            category,
            isTransparentRecruiter,
            isLowQuality
        )
    }

    // Two offers with the same offerId are equal even if every other field differs, which affects
    // deduplication in sets and maps.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Offer

        return offerId == other.offerId
    }

    override fun hashCode(): Int {
        // The id itself is the hash, so it stays consistent with equals.
        return offerId
    }

    // Prints fields in declaration order but leaves out hasFewAppliers, restrictionZone,
    // postalCode and publisher.
    override fun toString(): String =
            "Offer(offerId=$offerId, appId=$appId, title=$title, contract=$contract, description=$description, profile=$profile," +
                " companyName=$companyName, companySlug=$companySlug, companyLogo=$companyLogo, idCompteProduit=$compteProduitId, location=$location," +
                " address=$address, sectors=$sectors, experiences=$experiences, diplomas=$diplomas, telework=$telework, partTime=$partTime," +
                " publishDate=$publishDate, ref=$ref, estimatedSalary=$estimatedSalary, salaryRange=$salaryRange, isAnonymous=$isAnonymous," +
                " isAugmented=$isAugmented, skinHeaderPicture=$skinHeaderPicture, listMedias=$listMedias, displaySponso=$displaySponsor," +
                " typeResponse=$typeResponse, urlFinalClient=$urlFinalClient, contractInfo=$contractInfo," +
                " category=$category, isResponsiveRecruiter=$isResponsiveRecruiter, isLowQuality=$isLowQuality, isTransparentRecruiter=$isTransparentRecruiter, " +
                "transparencyCriterias=$transparencyCriterias, verbatim=$verbatim, companyDescription=$companyDescription, butAlsoSalary=$butAlsoSalary,"+
                " estimatedTraineeSalary=$estimatedTraineeSalary, recruitmentProcess=$recruitmentProcess, perks=$perks, status=$status, companyType=$companyType, preQualification=$preQualification)"
}
