/*
 * Runs for as long as it is collected. It reads the first visible row through a snapshot flow,
 * maps it to the centred item, drops repeated values and stores each new item in the PickerState.
 */
package picker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class PickerSelectionEffect(
    private val listState: LazyListState,
    private val offset: Int,
    private val items: List<String>,
    private val selection: PickerState,
) {
    suspend operator fun invoke() {
        val keyFlow = snapshotFlow { listState.firstVisibleItemIndex }
        val mappedFlow = MappedFlow(keyFlow, offset, items).distinctUntilChanged()
        mappedFlow.collect(SelectionCollector(selection, items))
    }
}
