/*
 * Holds Compose state for a Smart Apply form. It loads the offer's fields on creation, stores user
 * entries by field name, and exposes the loading, error and submit-ready flags that checkForm
 * updates.
 */
package app.apply.viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ApplyApi
import app.repository.SessionRepository
import app.apply.SmartApplyField
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SmartApplyFormViewModel(
    offerId: Int,
    private val applyRepository: ApplyApi,
    authenticationRepository: SessionRepository
): ViewModel() {
    val smartApplyFields = mutableStateOf(emptyList<SmartApplyField>())
    val fieldValues = mutableStateMapOf<String, String>()
    val isLoading = mutableStateOf(true)
    val error = mutableStateOf<Throwable?>(null)
    val isSubmitting = mutableStateOf(false)

    /** Stores an edit of one field, keyed by the field's name. */
    fun onFieldChange(key: String, value: String) {
        fieldValues[key] = value
    }
    /**
     * Eagerly starts collecting the session state at once and holds false until the first value
     * arrives.
     */
    val authenticated = authenticationRepository.getSessionState().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        isLoading.value = true

        viewModelScope.launch {
            // Success replaces the field list and failure stores the error, and isLoading turns
            // false either way.
            applyRepository.getSmartApplyFields(offerId).fold(
                { smartApplyFields.value = it },
                { error.value = it }
            )

            isLoading.value = false
        }
    }
}
