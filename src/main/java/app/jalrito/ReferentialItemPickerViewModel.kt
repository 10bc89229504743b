package app.jalrito

import androidx.compose.runtime.MutableState as j0_2
import androidx.lifecycle.ViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList as q_2

/**
 * Single-selection picker contract; a null selected item means nothing is chosen.
 */
abstract class ReferentialItemPickerViewModel : ViewModel() {

    abstract val availableItems: q_2<ReferentialItem>
    abstract val selectedItem: j0_2<ReferentialItem?>

    abstract fun selectItem(item: ReferentialItem)
}
