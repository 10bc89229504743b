/*
 * Backs a single-choice picker whose choice lives in the situation repository. Selecting sets the
 * observable selectedItem and immediately forwards the item through setExperience. Options load
 * asynchronously from the referential repository's first non-empty emission. The initial choice is
 * read once, synchronously, from the current situation value, so later changes to the repository
 * are not reflected here.
 */
package app.jalrito

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.profile2.MySituationRepository
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MySituationExperiencePickerSheetViewModel(referentialRepository: ReferentialDataSource2, private val mySituationRepository: MySituationRepository) : ReferentialItemPickerViewModel() {
    private val options: SnapshotStateList<ReferentialItem> = SnapshotStateList()

    override val selectedItem: MutableState<ReferentialItem?> = mutableStateOf(null);


    override val availableItems: SnapshotStateList<ReferentialItem>
        get() = options

    /**
     * Replaces any earlier choice; there is no deselect, so the value can only change to another
     * item.
     */
    override fun selectItem(item: ReferentialItem) {
        selectedItem.value = item
        mySituationRepository.setExperience(item)
    }


    init {
        viewModelScope.launch {
            options.addAll(
                    (referentialRepository.getSchools() as Flow<List<ReferentialItem>>).first { it.isNotEmpty() }
            );
        }

        val initialSearchValues = mySituationRepository.getSituation()
        val experience = initialSearchValues.value.experience
        // With a null experience, selectedItem keeps its null default and no option appears
        // chosen.
        if (experience != null) {
            selectedItem.value = experience;
        }
    }
}
