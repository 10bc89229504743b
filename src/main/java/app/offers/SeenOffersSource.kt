/*
 * Suspend source of offers that takes a limit and an excluded id.
 */
package app.offers

import app.offer.model.SerpOffer

interface SeenOffersSource {

    suspend operator fun invoke(limit: Int, excludedId: Int): Result<List<SerpOffer>>
}
