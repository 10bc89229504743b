/*
 * Reduced offer view holding only id, title and company, built from SerpOffer.
 */
package app.offer.model

data class MaskedOffer(
        val offerId: Int,
        val title: String,
        val companyName: String
) {
    constructor(offer: SerpOffer): this (
        offer.offerId,
        offer.title,
        offer.companyName
    )
}
