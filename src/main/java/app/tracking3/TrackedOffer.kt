/*
 * Flattens either a SerpOffer or an Offer into one set of offer fields, plus an optional
 * conversion id and position in a list. Both secondary constructors copy the shared fields the
 * same way and differ only in how they fill hasFewAppliers.
 */
package app.tracking3

import app.offer.model.Offer
import app.offer.model.SerpOffer
import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.TypeResponse

/**
 * Offer data common to the different offer models, built from either of them.
 */
data class TrackedOffer(
    val offerId: Int,
    val title: String,
    val companyName: String,
    val typeResponse: TypeResponse,
    val category: OfferCategory,
    val isAugmented: Boolean,
    val conversionIdBack: Int?,
    val indexInList: Int? = null,
    val hasFewAppliers : Boolean){

    /**
     * This path always sets hasFewAppliers to false, and conversionId is stored as
     * conversionIdBack.
     */
    constructor(offer: SerpOffer, conversionId: Int?=null, indexInList: Int?=null)
            :this(offer.offerId, offer.title, offer.companyName, offer.typeResponse, offer.category,
                    offer.isAugmented, conversionId, indexInList, false)

    /**
     * This path copies hasFewAppliers from the Offer itself.
     */
    constructor(offer: Offer, conversionId: Int?=null, indexInList: Int?=null)
            :this(offer.offerId, offer.title, offer.companyName, offer.typeResponse, offer.category,
                    offer.isAugmented, conversionId, indexInList, offer.hasFewAppliers)
}
