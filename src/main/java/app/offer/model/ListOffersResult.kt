/*
 * Pairs a total hit count with one list of SerpOffer summaries.
 */
package app.offer.model

data class ListOffersResult(
    val totalHits: Int,
    val listOffers: List<SerpOffer>
)
