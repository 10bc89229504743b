/*
 * Gives every autocomplete view model an observable selected-item slot and requires each subclass
 * to decide what selecting an item does.
 */
package app.autocomplete2

import androidx.compose.runtime.MutableState
import app.autocomplete.AbstractAutocompleteViewModel
import androidx.compose.runtime.mutableStateOf
import com.beldevan.android.core.models.referential.ReferentialItem

abstract class BaseAutocompleteViewModel(minLength: Int = 3) :
    AbstractAutocompleteViewModel(minLength) {

    /**
     * Null until a subclass's onItemSelected stores a choice; being Compose state, composables
     * that read it recompose on change.
     */
    val selectedItem: MutableState<ReferentialItem?> = mutableStateOf(null)

    abstract fun onItemSelected(referentialItem: ReferentialItem)
}
