/*
 * Writes each received item into the PickerState along with its position in the list.
 */
package picker

import kotlinx.coroutines.flow.FlowCollector

internal class SelectionCollector(
    private val selection: PickerState,
    private val items: List<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        selection.text = value
        // When strings are duplicated, indexOf gives the first match.
        selection.selectedIndex = items.indexOf(value)
    }
}
