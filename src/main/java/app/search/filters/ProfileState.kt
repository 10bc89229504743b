package app.search.filters

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.launch

/**
 * Base of the filter list view models: holds the referential items one filter offers, loaded once
 * by loadItems from getRefItems.
 */
abstract class ProfileState : ViewModel() {
    private val loaded = mutableStateOf<List<ReferentialItem>>(emptyList())
    val items: List<ReferentialItem> get() = loaded.value

    abstract suspend fun getRefItems(): List<ReferentialItem>

    fun loadItems() {
        viewModelScope.launch { loaded.value = getRefItems() }
    }
}
