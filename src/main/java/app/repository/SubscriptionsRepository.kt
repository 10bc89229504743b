package app.repository

import kotlinx.coroutines.flow.MutableStateFlow

interface SubscriptionsRepository {

    /**
     * Exposed as mutable and untyped, so holders can also write values.
     */
    fun subscriptionsFlow(): MutableStateFlow<Any?>
    suspend fun fetchMailsSubscriptions()
    suspend fun setMailsSubscriptions(subscriptions: List<MailSubscription>): Result<Unit>
    suspend fun disableAllMails(): Result<Unit>

}
