/*
 * Holds the user's mail subscriptions for a Compose screen and toggles them optimistically. On
 * creation it copies the first non-empty list the repository emits into an observable snapshot
 * list, and later emissions are not collected. A toggle flips the item locally at once, then sends
 * the whole list to the backend. On success it records a subscribe or unsubscribe analytics event
 * tagged with the subscription type. On failure it flips the item back and exposes the error
 * through the view state.
 */
package app.settings

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import app.repository.SubscriptionsRepository
import app.tracking2.Tracking
import com.beldevan.android.core.models.settings.mails.MailSubscriptionType
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.launch
import mail.subscription.MailSubscription

class MailsSubscriptionsViewModel(private val subscriptionsRepository: SubscriptionsRepository)  : ViewModel() {
    /**
     * Compose support:
     */
    private val mutableState = mutableStateOf<ViewState>(ViewState.Default)

    /**
     * Ui parts:
     */
    val state = mutableState
    /**
     * This is a snapshot-state list, so Compose recomposes when an item is replaced;
     * subscriptionList exposes the same instance typed as a read-only List.
     */
    val subscriptions = SnapshotStateList<MailSubscription>()
    val subscriptionList: List<MailSubscription> = subscriptions

    /**
     * Lifecycle:
     */
    init {
        viewModelScope.launch {
            // first suspends until a non-empty list arrives; while none has arrived, subscriptions
            // stays empty and every toggle does nothing.
            subscriptions.addAll(subscriptionsRepository.subscriptionsFlow().first { it.isNotEmpty() })
        }
    }

    /**
     * Actions
     */
    fun toggleSubscription(subscriptionType: MailSubscriptionType) {
        // Set subscription view locally:
        val itemIndex = subscriptions.indexOfFirst { it.subscriptionType == subscriptionType }
        // A type that is not in the list gives -1, and the toggle is ignored without any backend
        // call.
        if (itemIndex >= 0) {
            // Items are replaced with a copy rather than mutated in place, which is the change the
            // snapshot list observes.
            subscriptions[itemIndex] = subscriptions[itemIndex].copy(isActive = !subscriptions[itemIndex].isActive)

            // Set subscription change in backend:
            viewModelScope.launch {
                // Sends the full current list, which already contains the flipped item, rather
                // than just the changed entry.
                val result = subscriptionsRepository.setMailsSubscriptions(subscriptions)
                val error = result.exceptionOrNull()
                when(error) {
                    null -> {
                        subscriptions[itemIndex].let {
                            val isActive = it.isActive
                            // The item is read back after the call, so the event reflects the
                            // saved state: true gives email_subscribe, and false gives
                            // email_unsubscribe.
                            val event = if(isActive) "email_subscribe" else "email_unsubscribe"
                            when (subscriptionType) {
                                MailSubscriptionType.AUTOSUGGEST -> Tracking.trackEvent(
                                    event,
                                    mapOf(TrackingParam.EVENT_INFO.value to "auto_suggest")
                                )
                                MailSubscriptionType.CV_VIEW -> Tracking.trackEvent(
                                    event,
                                    mapOf(TrackingParam.EVENT_INFO.value to "cv_view")
                                )
                                MailSubscriptionType.AUTOSUGGEST_INTERIM -> Tracking.trackEvent(
                                    event,
                                    mapOf(TrackingParam.EVENT_INFO.value to "auto_suggest_interim")
                                )
                                MailSubscriptionType.ACTU -> Tracking.trackEvent(
                                    event,
                                    mapOf(TrackingParam.EVENT_INFO.value to "actu")
                                )
                                MailSubscriptionType.OFFER_RESPONSE_FOLLOWUP -> Tracking.trackEvent(
                                    event,
                                    mapOf(TrackingParam.EVENT_INFO.value to "offer_response_follow_up")
                                )
                                MailSubscriptionType.ASK_SHOW_CV -> Tracking.trackEvent(
                                    event,
                                    mapOf(TrackingParam.EVENT_INFO.value to "ask_show_cv")
                                )
                                MailSubscriptionType.NEWSLETTER -> Tracking.trackEvent(
                                    event,
                                    mapOf(TrackingParam.EVENT_INFO.value to "newsletter")
                                )
                                MailSubscriptionType.FORMATION -> Tracking.trackEvent(
                                    event,
                                    mapOf(TrackingParam.EVENT_INFO.value to "formation")
                                )
                                MailSubscriptionType.OPTIMIZE_SEARCH_JOB -> Tracking.trackEvent(
                                    event,
                                    mapOf(TrackingParam.EVENT_INFO.value to "optimize_search_job")
                                )
                            }
                        }
                    }
                    else -> {
                        // The rollback flips the item again, restoring the value it had before the
                        // toggle.
                        subscriptions[itemIndex].let { subscriptions[itemIndex] = it.copy(isActive = !it.isActive) }
                        // The error state stays set, since nothing here resets it to Default.
                        mutableState.value = ViewState.Error(error)
                    }
                }
            }
        }
    }

    /**
     * View states:
     */
    sealed class ViewState {
        data object Default : ViewState()
        data class Error(val error: Throwable) : ViewState()
    }
}
