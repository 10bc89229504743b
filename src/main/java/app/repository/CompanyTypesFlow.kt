/*
 * Maps a shared Referential state flow to a Flow of company type lists. Each collect subscribes
 * anew and, because a StateFlow never completes, suspends until it is cancelled.
 */
package app.repository

import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class CompanyTypesFlow(
    private val source: MutableStateFlow<Referential?>,
) : Flow<List<ReferentialItem>> {
    override suspend fun collect(collector: FlowCollector<List<ReferentialItem>>) {
        source.collect(CompanyTypesCollector(collector))
    }

    private class CompanyTypesCollector(
        private val delegate: FlowCollector<List<ReferentialItem>>,
    ) : FlowCollector<Referential?> {
        /**
         * A null referential or null companyTypes is sent on as an empty list.
         */
        override suspend fun emit(value: Referential?) {
            delegate.emit(value?.companyTypes.orEmpty())
        }
    }
}
