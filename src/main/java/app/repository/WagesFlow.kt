package app.repository

import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// emits the wages of the referential, or an empty list while none is loaded
class WagesFlow(
    private val upstream: MutableStateFlow<Referential?>
) : Flow<List<ReferentialItem>> {
    /**
     * A null referential emits an empty list, so collectors never see null; every upstream value
     * is mapped and re-emitted.
     */
    override suspend fun collect(collector: FlowCollector<List<ReferentialItem>>) = upstream.collect {
        val values = it?.wages ?: emptyList()
        collector.emit(values)
    }

}
