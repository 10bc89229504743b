/*
 * Maps a shared Referential state flow to a Flow of contract lists. A collect call wraps the
 * downstream collector and stays suspended until cancelled, since a StateFlow never completes.
 */
package app.repository

import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ContractsFlow(
    private val source: MutableStateFlow<Referential?>,
) : Flow<List<ReferentialItem>> {
    override suspend fun collect(collector: FlowCollector<List<ReferentialItem>>) {
        source.collect(ContractsCollector(collector))
    }

    private class ContractsCollector(
        private val delegate: FlowCollector<List<ReferentialItem>>,
    ) : FlowCollector<Referential?> {
        /**
         * When the referential or its contracts are null, an empty list is emitted instead.
         */
        override suspend fun emit(value: Referential?) {
            delegate.emit(value?.contracts.orEmpty())
        }
    }
}
