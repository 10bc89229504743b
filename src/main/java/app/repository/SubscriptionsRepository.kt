/*
 * Declares mail-subscription access: a shared list flow that callers can also write, a fetch, and
 * two updates that return Result<Boolean>.
 */
package app.repository

import kotlinx.coroutines.flow.MutableStateFlow
import mail.subscription.MailSubscription

interface SubscriptionsRepository {

    fun subscriptionsFlow(): MutableStateFlow<List<MailSubscription>>
    suspend fun fetchMailsSubscriptions()
    suspend fun setMailsSubscriptions(mailSubscriptions: List<MailSubscription>): Result<Boolean>
    suspend fun disableAllMails(): Result<Boolean>

}
