/*
 * Single-choice picker for the user's qualification. The choices load in the background from the
 * referential source. The first choice is read at once from the stored situation, and each pick is
 * written back to that repository.
 */
package app.jalrito

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile2.MySituationRepository
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MySituationQualificationPickerSheetViewModel(
    referentialRepository: ReferentialDataSource2,
    private val mySituationRepository: MySituationRepository,
) : ReferentialItemPickerViewModel() {

    override val availableItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()
    override val selectedItem: MutableState<ReferentialItem?> = androidx.compose.runtime.mutableStateOf(null)

    init {
        // The list stays empty until the flow emits a non-empty list; first then stops collecting,
        // so later emissions never reach the picker.
        viewModelScope.launch {
            // Waits for the first non-empty list of items
            availableItems.addAll(referentialRepository.getReferentialItems().first { it.isNotEmpty() })
        }
        // If no qualification is stored, selectedItem keeps its null default, meaning nothing is
        // chosen.
        mySituationRepository.getSituation().value.qualification?.let {
            selectedItem.value = it
        }
    }

    override fun selectItem(item: ReferentialItem) {
        selectedItem.value = item
        mySituationRepository.setQualification(item)
    }
}
