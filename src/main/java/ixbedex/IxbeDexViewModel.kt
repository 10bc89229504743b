/*
 * Base for the job and location pickers. It passes 3 to AbstractAutocompleteViewModel as the
 * minimum search length, and subclasses must supply a selection list and a save step.
 */
package ixbedex

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.beldevan.android.core.models.referential.ReferentialItem
import app.autocomplete.AbstractAutocompleteViewModel

abstract class IxbeDexViewModel :
    AbstractAutocompleteViewModel(MIN_SEARCH_LENGTH) {

    abstract val selectedItems: SnapshotStateList<ReferentialItem>
    abstract fun saveAlerts()

    private companion object {
        const val MIN_SEARCH_LENGTH = 3 // Location & job
    }

}
