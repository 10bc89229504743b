/*
 * Maps a StateFlow of Search to a Flow of Boolean. Collecting it collects the source through
 * SalaryFilterCollector, so each emitted search yields exactly one flag.
 */
package app.search.vm

import com.beldevan.android.core.models.search.Search
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

fun StateFlow<Search>.FlowOfIsSalaryClicked(): Flow<Boolean> =
    SalaryFlow(this)

class SalaryFlow(
    private val source: StateFlow<Search>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SalaryFilterCollector(collector))
    }
}
