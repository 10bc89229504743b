/*
 * A multi-select picker of sectors: the choices are job types from the referential, and the
 * selection mirrors the sectors of the situation held by MySituationRepository. Each select or
 * deselect writes the whole current selection back through setSectors, so the repository follows
 * every change.
 */
package app.jalrito

import androidx.lifecycle.viewModelScope
import app.profile2.MySituationRepository
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Keeps the chosen sectors, several at once, in step with the situation being edited; the
 * situation screen saves it.
 */
class MySituationSectorsPickerViewModel(
    referentialRepository: ReferentialDataSource2,
    private val mySituationRepository: MySituationRepository,
) : ItemPickerViewModel() {

    override val availableItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()
    override val selectedItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()

    init {
        viewModelScope.launch {
            // first waits for a non-empty list, so an empty referential leaves the choices empty
            // and the coroutine suspended until the scope ends.
            availableItems.addAll(referentialRepository.getJobTypes().first { it.isNotEmpty() })
        }
        // Copied once from the situation's current value; later changes to it are not followed.
        selectedItems.addAll(mySituationRepository.getSituation().value.sectors)
    }

    override fun selectItem(item: ReferentialItem) {
        selectedItems.add(item)
        // toList passes a snapshot copy, so the repository does not hold the observable list
        // itself.
        mySituationRepository.setSectors(selectedItems.toList())
    }

    override fun deselectItem(item: ReferentialItem) {
        // remove drops the first equal item; if it is absent, nothing changes but the selection is
        // still written.
        selectedItems.remove(item)
        mySituationRepository.setSectors(selectedItems.toList())
    }
}
