package app.jalrito

import androidx.lifecycle.ViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList as q_2

/**
 * Picker contract with a selection collection that subclasses may cap at one item.
 */
abstract class ItemPickerViewModel : ViewModel() {

    abstract val availableItems: q_2<ReferentialItem>
    abstract val selectedItems: q_2<ReferentialItem>

    abstract fun selectItem(item: ReferentialItem)
    abstract fun deselectItem(item: ReferentialItem)
}
