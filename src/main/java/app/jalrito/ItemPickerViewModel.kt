/*
 * Defines the contract for pickers that keep a list of selected items: subclasses supply the items
 * to show, hold the selection and change it through select and deselect.
 */
package app.jalrito

import androidx.lifecycle.ViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList

abstract class ItemPickerViewModel : ViewModel() {

    abstract val availableItems: SnapshotStateList<ReferentialItem>
    abstract val selectedItems: SnapshotStateList<ReferentialItem>

    abstract fun selectItem(item: ReferentialItem)
    abstract fun deselectItem(item: ReferentialItem)
}
