/*
 * Builds the profile home screen state from several repositories. On creation it starts one
 * coroutine per source, and each merges its values into the shared MutableStateFlow with update,
 * changing only its own fields. The screen reads the read-only uiStateFlow, while the collectors
 * write through the internal property.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile2.CalreZoRepository
import app.profile2.MyProfileRepository as ProfileCache
import app.profile2.SearchFilterRepository
import app.repository.SessionDataSource
import app.repository.SearchFilterStore
import app.profile.fetch.FetchProfileAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class MyProfileHomeViewModel(
    myProfileRepository: ProfileCache,
    myCalreZoRepository: CalreZoRepository,
    myBookmarksRepository: SearchFilterRepository,
    alertsRepository: SearchFilterStore,
    messagesRepository: SessionDataSource,
    internal val fetchMyProfileUseCase: FetchProfileAction,
) : ViewModel(), KoinComponent {

    /**
     * The defaults show empty labels, zero counts and incomplete sections until each source first
     * emits.
     */
    data class UiState(
        val nameLabel: String = "",
        val situationLabel: String = "",
        val countAlerts: Int = 0,
        val countBookmarks: Int = 0,
        val completionPercentage: Int = 0,
        val isMySearchComplete: Boolean = false,
        val isBririMexComplete: Boolean = false,
        val isCalreZoComplete: Boolean = false,
        val isMySituationComplete: Boolean = false,
        val isVisibleToRecruiters: Boolean = false,
        val newResumesConsultationsCount: Int = 0,
    )

    internal val uiState = MutableStateFlow(UiState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Each source gets its own launch because the collectors shown suspend until cancelled, so in
     * one coroutine the later ones would never run; all stop with the view model scope.
     */
    init {
        viewModelScope.launch {
            collectCalreZo(myCalreZoRepository, this@MyProfileHomeViewModel)
        }
        viewModelScope.launch {
            collectMyProfile(myProfileRepository.getProfileFlow())
        }
        viewModelScope.launch {
            collectBookmarksCount(myBookmarksRepository.selectedItems)
        }
        viewModelScope.launch {
            collectAlertsCount(alertsRepository.favoritesFlow)
        }
        viewModelScope.launch {
            // stateIn gives the events a starting value of 0 and collects them eagerly.
            collectResumeConsultationsCount(messagesRepository.eventsFlow.stateIn(viewModelScope, SharingStarted.Eagerly,0), this@MyProfileHomeViewModel)
        }
    }

}
