/*
 * Represents one offer in a results list, with display fields plus salary and contract details.
 * Identity rests on offerId alone, so two instances with the same id but different titles are
 * equal and hash alike.
 */
package app.offer.model

import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.TypeResponse

import java.time.LocalDateTime

class SerpOffer(
    val offerId: Int,
    val title: String,
    val companyName: String,
    val companyLogo: String,
    val isAnonymous: Boolean,
    val location: String,
    val publishDate: LocalDateTime,
    val salaryRange: SalaryRange,
    val isAugmented: Boolean,
    val skinHeaderPicture: String,
    val typeResponse: TypeResponse,
    val contractInfo: SerpOfferContractInfo,
    val category: OfferCategory,
    val isSuperRecruiter: Boolean,
    val isLowQuality: Boolean
) {
    /**
     * Only offerId is compared and every other field is ignored, so sets and maps treat offers
     * with the same id as one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a SerpOffer.
        if (javaClass != other?.javaClass) return false

        other as SerpOffer

        if (offerId != other.offerId) return false

        return true
    }

    override fun hashCode(): Int {
        // The id itself is the hash, which stays consistent with equals.
        return offerId
    }

    override fun toString(): String {
        return "SerpOffer(offerId=$offerId, title=$title, companyName=$companyName, " +
            "companyLogo=$companyLogo, isAnonymous=$isAnonymous, location=$location, " +
            "publishDate=$publishDate, salaryRange=$salaryRange, isAugmented=$isAugmented, " +
            "skinHeaderPicture=$skinHeaderPicture, typeResponse=$typeResponse, " +
            "contractInfo=$contractInfo, category=$category, isSuperRecruiter=$isSuperRecruiter, " +
            "isLowQuality=$isLowQuality)"
    }
}
