/*
 * Forwards each Referential's experiences to the wrapped collector, sending an empty list when the
 * referential or its experiences are null.
 */
package app.repository

import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.FlowCollector

class ExperiencesFlow(
    private val source: FlowCollector<List<ReferentialItem>>,
) : FlowCollector<Referential?> {
    override suspend fun emit(value: Referential?) {
        source.emit(value?.experiences.orEmpty())
    }
}
