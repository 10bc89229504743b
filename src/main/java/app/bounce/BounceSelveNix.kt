package app.bounce

import app.offer.model.SerpOffer
import com.beldevan.android.core.models.bounce.BounceType

/**
 * Every field has a default; the nullable ids and texts default to 0 or an empty string, so they
 * are null only when passed explicitly.
 */
data class BounceSelveNix(
    /** Next bounce type  */
    val nextBounceType: BounceType = BounceType.NONE,
    /** Origin offer id on which user applied to  */
    val originOfferId: Int? = 0,
    /** Origin offer title on which user applied to  */
    val originOfferTitle: String = "",
    /** Origin application id on which user applied to  */
    val originOfferApplication: Int? = 0,
    /** Email of the origin offer application on which user applied to  */
    val email: String? = "",
    /** User name  */
    val name: String? = "",
    /** User firstname  */
    val firstName: String? = "",
    /** Cover letter text  */
    val coverLetter: String? = "",
    /** id file of the origin offer application on which user applied to  */
    val fileId: Int = 0,
    /** File name of the origin offer application on which user applied to  */
    val fileName: String = "",
    val offersList: List<SerpOffer> = emptyList()
)
