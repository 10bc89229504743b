package app.announcement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datastore.DataStorage
import app.profile2.BririMexRepository
import app.profile2.MyProfileRepository as ProfileCache
import app.prompt.PromptKind
import app.prompt.PromptKind.AutoPromo
import app.prompt.PromptKind.CreateAlert
import app.prompt.PromptKind.OptinNotifications
import app.repository.OffersRepository
import app.repository.SearchFilterStore
import app.repository.SessionDataSource
import app.repository.SessionRepository
import com.beldevan.android.repository.NotificationAuthorizationStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

internal class AnnouncementBoardViewModel(
    private val deviceRepository: OffersRepository,
    internal val myProfileRepository: ProfileCache,
    private val alertsRepository: SearchFilterStore,
    internal val bririMexRepository: BririMexRepository,
    internal val authenticationRepository: SessionRepository,
    internal val messagesRepository: SessionDataSource,
    internal val dataStorage: DataStorage,
) : ViewModel() {

    internal sealed class UiState {
        data object Loading : UiState()
        data class Ready(val items: List<PromptKind>) : UiState()
        data class Hidden(val items: List<PromptKind>) : UiState()

        fun withItemAdded(element: PromptKind): UiState {
            // Leaving Loading builds the list from this prompt alone.
            val items = itemsOf(this)?.toMutableList() ?: return toUiState(listOf(element))
            // Removing before re-adding keeps each kind of prompt in the list at most once (a new
            // percentage or count replaces the old one) and moves it to the end.
            items.removeAll { it::class == element::class }
            items.add(element)
            return toUiState(items)
        }

        fun withItemRemoved(prompt: PromptKind): UiState {
            val items = itemsOf(this)?.toMutableList() ?: return toUiState(emptyList())
            items.removeAll { it::class == prompt::class }
            return toUiState(items)
        }

        private fun itemsOf(state: UiState): List<PromptKind>? =
            when (state) {
                is Ready -> state.items
                is Hidden -> state.items
                Loading -> null
            }

        // Visible as soon as one prompt is not above the threshold
        private fun toUiState(items: List<PromptKind>): UiState {
            // The sort is stable, so prompts of equal level keep list order, and a re-added prompt
            // goes behind its peers.
            val sorted: List<PromptKind> = items.sortedWith(compareBy { it.level })
            // An empty list gives Hidden.
            return if (items.any { !it.aboveThreshold })
                Ready(sorted)
            else
                Hidden(sorted)
        }
    }

    /**
     * Starts as Loading. The first add or remove from any collector replaces it, and even a
     * removal yields Hidden with an empty list.
     */
    internal val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState = mutableState.asStateFlow()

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
                                currentValue.withItemAdded(OptinNotifications)
                            } else {
                                currentValue.withItemRemoved(OptinNotifications)
                            }
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                }
        }

        // Show the ProfileCompletion prompt until the profile is complete, then the congratulations
        viewModelScope.launch { ObserveProfileCompletion(this@AnnouncementBoardViewModel)() }

        // Show the CreateAlert prompt while there is no alert and the first open is older than three days
        viewModelScope.launch {
            alertsRepository.favoritesFlow
                .combine(authenticationRepository.getProfileSource()) { favorites, user ->
                    Pair(favorites, user)
                }
                .collect { (favorites, user) ->
                    val lastFirstOpen: LocalDateTime? = dataStorage.getFirstOpen()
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
                            currentValue.withItemAdded(CreateAlert)
                        } else {
                            currentValue.withItemRemoved(CreateAlert)
                        }
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                }
        }

        // Show the OptinCv prompt while the CV is not visible
        viewModelScope.launch { ObserveResumeVisibility(this@AnnouncementBoardViewModel)() }

        // Show the AutoPromo prompt for 15 days after the stored date
        viewModelScope.launch {
            authenticationRepository.getProfileSource()
                .combine(dataStorage.didUserSeeLastAutoPromo()) { user, preference -> Pair(user, preference) }
                .collect { (user, preference) ->
                    val nextDate: LocalDateTime? = dataStorage.getNextInAppReviewDate()
                    while (true) {
                        val currentValue = mutableState.value
                        // A nextDate in the future hides the prompt until that date. DAYS.between
                        // counts whole days, so 14 days and
                        // 23 hours after still shows it.
                        val newValue = if (user && !preference && nextDate != null &&
                            !nextDate.isAfter(LocalDateTime.now()) &&
                            ChronoUnit.DAYS.between(nextDate, LocalDateTime.now()) < 15L
                        ) {
                            currentValue.withItemAdded(AutoPromo)
                        } else {
                            currentValue.withItemRemoved(AutoPromo)
                        }
                        if (mutableState.compareAndSet(currentValue, newValue)) break
                    }
                }
        }

        // Show the ResumeViews prompt while the CV has new views
        viewModelScope.launch { ObserveResumeViews(this@AnnouncementBoardViewModel)() }
    }
}
