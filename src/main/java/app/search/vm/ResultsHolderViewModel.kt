/*
 * Holds a Compose-observable list of checked referential items for a checklist screen: updateItems
 * replaces the whole list, and onItemChecked adds or removes one item at a time.
 */
package app.search.vm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.beldevan.android.core.models.referential.ReferentialItem

class ResultsHolderViewModel() : ViewModel() {
    val pendingResults = mutableStateOf(ArrayList<Any>())

    /**
     * Contracts checked on the contract step; written back to the form only when confirmed.
     */
    val resultsLabels = mutableStateListOf<ReferentialItem>()

    fun updateItems(items: List<ReferentialItem>) {
        resultsLabels.clear()
        resultsLabels.addAll(items)
    }

    fun onItemChecked(item: ReferentialItem, checked: Boolean) {
        // Unchecking removes the item, while checking adds it only when it is absent, so repeated
        // checks never create duplicates.
        if (!checked) resultsLabels.remove(item) else if (item !in resultsLabels) resultsLabels.add(item)
    }
}
