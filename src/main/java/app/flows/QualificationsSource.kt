package app.flows

import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** The referential's qualifications (empty while it is not loaded), like the other referential flows of app/repository. */
class QualificationsSource(
    private val source: MutableStateFlow<Referential?>,
    private val kind: Int,
) : Flow<List<ReferentialItem>> {
    override suspend fun collect(collector: FlowCollector<List<ReferentialItem>>) {
        source.collect { collector.emit(it?.qualifications.orEmpty()) }
    }
}
