package app.announcement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datastore.DataStorage
import app.profile2.BririMexRepository
import app.profile2.ProfileCache
import app.prompt.PromptKind
import app.prompt.PromptKind.AddCV
import app.prompt.PromptKind.AutoPromo
import app.prompt.PromptKind.CommunicateOffers
import app.prompt.PromptKind.CreateAlert
import app.prompt.PromptKind.OptinNotifications
import app.prompt.PromptKind.ProfileCompletion
import app.repository.OffersRepository
import app.repository.SearchFilterStore
import app.repository.SessionDataSource
import app.repository.SessionRepository
import com.beldevan.android.repository.NotificationAuthorizationStatus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

internal class AnnouncementBoardViewModel(
    private val deviceRepository: OffersRepository,
    private val myProfileRepository: ProfileCache,
    private val alertsRepository: SearchFilterStore,
    private val bririMexRepository: BririMexRepository,
    private val authenticationRepository: SessionRepository,
    private val messagesRepository: SessionDataSource,
    private val dataStorage: DataStorage,
) : ViewModel() {

    internal sealed class UiState {
        data object LOADING : UiState()
        data class READY(val items: List<PromptKind>) : UiState()
        data class HIDDEN(val items: List<PromptKind>) : UiState()
    }

    /**
     * Starts as LOADING. The first add or remove from any collector replaces it, and even a
     * removal yields HIDDEN with an empty list.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.LOADING)
    val uiState = mutableState.asStateFlow()

    /**
     * trySend never suspends. If the buffer is full, the announcement is dropped rather than
     * delaying the state update.
     */
    val alertChannel = Channel<PromptKind>(Channel.BUFFERED)

    // Announces the prompt on the channel only when it was not already in the list
    private fun withItemAdded(state: UiState, kind: PromptKind): UiState {
        // Leaving LOADING builds the list from this prompt alone and sends nothing on the channel.
        val items = itemsOf(state)?.toMutableList() ?: return toUiState(listOf(kind))
        // Removing before re-adding keeps each prompt in the list at most once and moves it to the
        // end.
        if (!items.removeAll { it == kind }) {
            alertChannel.trySend(kind)
        }
        items.add(kind)
        return toUiState(items)
    }

    private fun withItemRemoved(state: UiState, kind: PromptKind): UiState {
        val items = itemsOf(state)?.toMutableList() ?: return toUiState(emptyList())
        items.removeAll { it == kind }
        return toUiState(items)
    }

    private fun itemsOf(state: UiState): List<PromptKind>? =
        when (state) {
            is UiState.READY -> state.items
            is UiState.HIDDEN -> state.items
            UiState.LOADING -> null
        }

    // Visible as soon as one prompt is not above the threshold
    private fun toUiState(items: List<PromptKind>): UiState {
        // The sort is stable, so prompts of equal level keep list order, and a re-added prompt
        // goes behind its peers.
        val sorted: List<PromptKind> = items.sortedWith(compareBy { it.level })
        // An empty list gives HIDDEN.
        return if (items.any { !it.aboveThreshold })
            UiState.READY(sorted)
        else
            UiState.HIDDEN(sorted)
    }

    init {
        // Show the OptinNotifications prompt while the authorization status is unknown
        viewModelScope.launch {
            deviceRepository.observeFavourites()
                .combine(myProfileRepository.getProfileFlow()) { authz, profileResult ->
                    Pair(authz, profileResult)
                }
                .collect { (authz, profileResult) ->
                    val profile = profileResult.valueOrNull()
                    // A missing or failed profile counts as incomplete, which removes the prompt.
                    val completeProfile = profile?.isCompleteCurrentSearch ?: false
                    // Several collectors update the same state. compareAndSet fails if another one
                    // changed it since the read, so the change is recomputed from the fresh value
                    // instead of overwriting that update.
                    while (true) {
                        val currentValue = mutableState.value
                        // The prompt also needs a complete current search. Without it, the prompt
                        // is removed even when the status is UNKNOWN.
                        val newValue =
                            if (authz == NotificationAuthorizationStatus.UNKNOWN && completeProfile) {
                                withItemAdded(currentValue, OptinNotifications)
                            } else {
                                withItemRemoved(currentValue, OptinNotifications)
                            }
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                }
        }

        // Remove ProfileCompletion prompt as soon as profile complete
        viewModelScope.launch {
            combine(
                myProfileRepository.getLevelFlow().map { it ?: 0 },
                myProfileRepository.getProfileStateFlow(),
            ) { level, profileState ->
                val complete = ((level > 0) && (profileState == 3L))
                // When the level is 0 and the profile is not complete, neither branch runs and the
                // prompt stays as it was.
                Pair(level, complete)
            }.collect { (profileLevel, profileComplete) ->
                if (profileComplete) {
                    while (true) {
                        val currentValue = mutableState.value
                        val newValue = withItemRemoved(currentValue, ProfileCompletion)
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                } else if (profileLevel > 0) {
                    while (true) {
                        val currentValue = mutableState.value
                        val newValue = withItemAdded(currentValue, ProfileCompletion)
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                }
            }
        }

        // Show the CreateAlert prompt while there is no alert and the first open is older than three days
        viewModelScope.launch {
            alertsRepository.getFavoritesFlow()
                .combine(authenticationRepository.getProfileSource()) { favorites, user ->
                    Pair(favorites, user)
                }
                .collect { (favorites, user) ->
                    val lastFirstOpen: LocalDateTime? = dataStorage.getLastFirstOpen()
                    // Dates compare by calendar day and strictly, so a first open on the 1st
                    // activates the prompt from the 5th. With no stored date the prompt is
                    // removed. The date is read on each emission and is not observed.
                    val active = lastFirstOpen?.toLocalDate()?.isBefore(
                        LocalDate.now().minusDays(3),
                    ) ?: false
                    while (true) {
                        val currentValue = mutableState.value
                        // user must also be true.
                        val newValue = if (favorites.isEmpty() && user && active) {
                            withItemAdded(currentValue, CreateAlert)
                        } else {
                            withItemRemoved(currentValue, CreateAlert)
                        }
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                }
        }

        // Show the AddCV prompt while no CV is owned
        viewModelScope.launch {
            bririMexRepository.ownedResumes
                .combine(authenticationRepository.getProfileSource()) { ownedResumes, user ->
                    Pair(ownedResumes, user)
                }
                .collect { (ownedResumes, user) ->
                    while (true) {
                        val currentValue = mutableState.value
                        val newValue = if (ownedResumes.isEmpty() && user) {
                            withItemAdded(currentValue, AddCV)
                        } else {
                            withItemRemoved(currentValue, AddCV)
                        }
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                }
        }

        // Show the AutoPromo prompt for 15 days after the stored date
        viewModelScope.launch {
            authenticationRepository.getProfileSource()
                .combine(dataStorage.getPreferencesStore()) { user, preference -> Pair(user, preference) }
                .collect { (user, preference) ->
                    val nextDate: LocalDateTime? = dataStorage.getNextInAppReviewDate()
                    while (true) {
                        val currentValue = mutableState.value
                        // A nextDate in the future gives a negative count, so the prompt also
                        // shows before that date. DAYS.between counts whole days, so 14 days and
                        // 23 hours after still shows it.
                        val newValue = if (user && !preference && nextDate != null &&
                            ChronoUnit.DAYS.between(nextDate, LocalDateTime.now()) < 15L
                        ) {
                            withItemAdded(currentValue, AutoPromo)
                        } else {
                            withItemRemoved(currentValue, AutoPromo)
                        }
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                }
        }

        // Show the CommunicateOffers prompt until an address unlock is active
        viewModelScope.launch {
            messagesRepository.loadedMessages
                .combine(bririMexRepository.ownedResumes) { loadedMessages, ownedResumes ->
                    Pair(loadedMessages, ownedResumes)
                }
                .collect { (loadedMessages, ownedResumes) ->
                    val active = bririMexRepository.hasActiveAddressUnlock() ?: true
                    while (true) {
                        val currentValue = mutableState.value
                        // A null unlock state counts as active, so the prompt is removed while it
                        // is unknown. The state is re-read on every emission of either flow.
                        val newValue = if (active) {
                            withItemRemoved(currentValue, CommunicateOffers)
                        } else {
                            withItemAdded(currentValue, CommunicateOffers)
                        }
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                }
        }
    }
}
