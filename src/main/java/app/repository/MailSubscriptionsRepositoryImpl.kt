/*
 * Keeps a list of mail subscriptions in a state flow. A fetch from the notifications API fills the
 * list, and a successful update replaces it. fetchMailsSubscriptions maps response items to domain
 * objects, and setMailsSubscriptions maps domain objects back to DTOs. The local list is written
 * only after the API call succeeds, so observers of subscriptionsFlow see only confirmed state.
 * disableAllMails works from the current list, so it sends an empty list if no fetch has filled it
 * yet.
 */
package app.repository

import api.NotificationsApi
import com.beldevan.android.api.request.notifications.SetNotificationsStatusRequest
import com.beldevan.android.api.response.notifications.MailSubscriptionDto
import com.beldevan.android.api.response.notifications.MailSubscriptionTypeDto
import com.beldevan.android.core.models.settings.mails.MailSubscriptionType
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLogger
import mail.subscription.MailSubscription

internal class MailSubscriptionsRepositoryImpl(
    private val notificationsApi: NotificationsApi
) : SubscriptionsRepository {
    /**
     * Set true at the start of each fetch and reset to false on both success and failure.
     */
    private val loading = MutableStateFlow(false)
    /**
     * Starts empty and is only ever replaced as a whole list.
     */
    private val mailSubscriptions = MutableStateFlow<List<MailSubscription>>(listOf())


    /**
     * Exposes the mutable flow itself, so callers can also write to it.
     */
    override fun subscriptionsFlow(): MutableStateFlow<List<MailSubscription>> = mailSubscriptions

    override suspend fun fetchMailsSubscriptions() {
        loading.value = true
        notificationsApi.getNotificationsStatus()
            .onSuccess { mailSubscriptionsDto ->
                mailSubscriptions.value = mailSubscriptionsDto.map {
                    // The type is matched by enum name, and an ID with no same-named domain entry
                    // falls back to AUTOSUGGEST. A null label becomes "" and a null isActive
                    // becomes false.
                    MailSubscription(
                        subscriptionType = MailSubscriptionType.entries.firstOrNull { entry ->
                            entry.name == it.subscriptionId.name
                        } ?: MailSubscriptionType.AUTOSUGGEST,
                        label = it.label ?: "",
                        isActive = it.isActive ?: false
                    )
                }
                loading.value = false
            }
            .onFailure {
                // On failure the previous list stays as it was, and the error is only logged.
                loading.value = false
                AppLogger.d(it,"Failed to fetch mails subscriptions")
            }
    }

    /**
     * Copies each current entry with isActive set to false; local state changes only if the API
     * call succeeds.
     */
    override suspend fun disableAllMails() = setMailsSubscriptions(mailSubscriptions.value.map { it.copy(isActive=false) })

    override suspend fun setMailsSubscriptions(mailSubscriptions: List<MailSubscription>): Result<Boolean> = notificationsApi.setNotificationsStatus(
        SetNotificationsStatusRequest(mailSubscriptions.map { mailSubscription ->
            MailSubscriptionDto(
                subscriptionId = when (mailSubscription.subscriptionType) {
                    // Used as an expression, this when must cover every domain entry, so a new
                    // enum entry needs a branch here.
                    MailSubscriptionType.AUTOSUGGEST -> MailSubscriptionTypeDto.AUTOSUGGEST
                    MailSubscriptionType.ACTU -> MailSubscriptionTypeDto.ACTU
                    MailSubscriptionType.CV_VIEW -> MailSubscriptionTypeDto.CV_VIEW
                    MailSubscriptionType.FORMATION -> MailSubscriptionTypeDto.FORMATION
                    MailSubscriptionType.NEWSLETTER -> MailSubscriptionTypeDto.NEWSLETTER
                    MailSubscriptionType.ASK_SHOW_CV -> MailSubscriptionTypeDto.ASK_SHOW_CV
                    MailSubscriptionType.AUTOSUGGEST_INTERIM -> MailSubscriptionTypeDto.AUTOSUGGEST_INTERIM
                    MailSubscriptionType.OPTIMIZE_SEARCH_JOB -> MailSubscriptionTypeDto.OPTIMIZE_SEARCH_JOB
                    MailSubscriptionType.OFFER_RESPONSE_FOLLOWUP -> MailSubscriptionTypeDto.OFFER_RESPONSE_FOLLOWUP
                },
                label = mailSubscription.label,
                isActive = mailSubscription.isActive
            )
        })
    ).onSuccess {
        // The parameter shares the field's name, so this marks the field being assigned.
        this.mailSubscriptions.value = mailSubscriptions
    }
}
