/*
 * Wraps a mutable ArrayList of offer responses together with a totalHits count.
 */
package app.offer.response

data class OfferResponseList(
    val listOfferResponses: ArrayList<OfferResponse>,
    val totalHits: Int,
)
