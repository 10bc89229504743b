/*
 * Forwards each emitted list of masked-offer records to the downstream collector as the list of
 * their offerId values, order kept.
 */
package app.profile2

import kotlinx.coroutines.flow.FlowCollector
import offer.db.MaskedOfferDbo

class MaskedOfferIdsCollector(
    private val downstream: FlowCollector<List<Int>>
) : FlowCollector<List<MaskedOfferDbo>> {
    override suspend fun emit(value: List<MaskedOfferDbo>) {
        // mapping de List<MaskedOfferDbo> → List<Int>
        val ids = value.map { it.offerId }
        downstream.emit(ids)
    }
}
