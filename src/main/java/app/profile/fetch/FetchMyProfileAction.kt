/*
 * Launches a background coroutine on the IO dispatcher that fetches the current user's profile
 * and, when the fetch succeeds, passes the returned id as a string to Tracking.setUserId.
 */
package app.profile.fetch

import app.profile2.MyProfileRepository
import app.tracking2.Tracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FetchMyProfileAction(
    private val myProfileRepository: MyProfileRepository,
) : FetchProfileAction {
    /**
     * Returns at once: the launched Job is discarded by let, so callers cannot await or cancel the
     * fetch, and a failed Result is not acted on.
     */
    override fun invoke(): Unit =
        CoroutineScope(Dispatchers.IO).launch {
            // Only a successful fetch registers the user id for tracking
            myProfileRepository.fetchMyProfileSync().onSuccess { userId ->
                Tracking.setUserId(
                    userId = userId.toString(),
                )
            }
        }.let { Unit }
}
