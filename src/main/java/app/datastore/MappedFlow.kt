/*
 * Collects the upstream flow through a collector chosen by the hashCode field: 0 selects
 * DidUserSeeLastAutoPromoMapper, 1 selects MaskedOfferIdsCollector, and any other value selects
 * MappedOfferCollector, each forwarding to the given collector.
 */
package app.datastore

import app.offers.MappedOfferCollector
import app.profile2.MaskedOfferIdsCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: Flow<*>,
    private val hashCode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (this.hashCode == 0) {
            upstream.collect(DidUserSeeLastAutoPromoMapper(collector))
        } else if (this.hashCode == 1) {
            upstream.collect(MaskedOfferIdsCollector(collector))
        } else {
            upstream.collect(MappedOfferCollector(collector))
        }
    }
}
