/*
 * Backs a form screen by exposing the repository's loaded data, validity and change flows, keeping
 * per-field error flags in Compose state, and saving through an injected use case. Each update
 * method re-checks one field in the repository and stores the inverted result, so true marks that
 * field as in error. A save whose result is true also sends a tracking event.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoadResult
import app.profile2.CalreZoRepository
import app.profile2.MyProfileRepository as ProfileCache
import app.repository.SessionRepository
import app.tracking2.Tracking
import app.tracking2.trackEmailNew
import app.usecase.profile.SaveMyCalreZoUseCase
import com.beldevan.android.core.models.auth.SignUpOrigin
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyCalreZoViewModel(
    authenticationRepository: SessionRepository,
    val myCalreZoRepository: CalreZoRepository,
    private val myProfileRepository: ProfileCache,
) : ViewModel(), KoinComponent {

    var isDirty = false

    /**
     * Compose state, so a screen reading it recomposes when any error flag changes.
     */
    internal val uiState : MutableState<CalreZoErrorState> = mutableStateOf(CalreZoErrorState())

    // Asks the repository to load the personal infos while nothing has been loaded yet
    val calreZo = myCalreZoRepository.observeProfileUpdates()
        .onEach { if (it is LoadResult.Idle<*>) myCalreZoRepository.fetchMyCalreZo() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, LoadResult.Idle())
    
    val isCompleteFlow= myCalreZoRepository.observeIsFormValid()

    val isVisibleFlow = myCalreZoRepository.observeHasChanges()


    private val useCase: SaveMyCalreZoUseCase by inject()

    init {
        // Starts collecting the session state eagerly in the view model scope, and that collection
        // ends when the scope is cancelled.
        authenticationRepository.getSessionState().stateIn(viewModelScope,SharingStarted.Eagerly,false)
    }

    fun updateCalreZoComplete() {
        // Each update copies the current state and changes one flag, so the others are kept; for
        // example, an invalid email sets email to true.
        uiState.value = getUiState().copy(email = !myCalreZoRepository.isEmailValid())
    }

    fun updateSituationComplete() {
        uiState.value = getUiState().copy(firstName = !myCalreZoRepository.isFirstNameValid())
    }

    fun updateResumesComplete() {
        uiState.value = getUiState().copy(lastName = !myCalreZoRepository.isLastNameValid())
    }

    fun updateSearchComplete() {
        uiState.value = getUiState().copy(phoneNumber = !myCalreZoRepository.isPhoneValid())
    }



    fun getUiState() = uiState.value

    suspend fun checkSignUpCompletion(): Result<Unit> {
        return useCase.save().onSuccess {
            // Only a true save result is tracked, and a missing profile id is sent as 0; map then
            // drops the Boolean, so callers see just success or the failure.
            if(it) Tracking.trackEmailNew(myProfileRepository.getProfileId()?:0, SignUpOrigin.PERSONAL_INFOS)
        }.map { }
    }
}
