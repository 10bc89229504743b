/*
 * A suspend function on a FlowCollector whose invoke emits nothing.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector

class LastSeenOffersFlowLambda : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
    }
}
