/*
 * Defines the contract for single-choice pickers: subclasses supply the items to show, keep the
 * current choice in observable state (null means none) and change it through selectItem.
 */
package app.jalrito

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList

abstract class ReferentialItemPickerViewModel : ViewModel() {

    abstract val availableItems: SnapshotStateList<ReferentialItem>
    abstract val selectedItem: MutableState<ReferentialItem?>

    abstract fun selectItem(item: ReferentialItem)
}
