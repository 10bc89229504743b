/*
 * Exposes one candidate profile as observable load state, with calls to fetch it, read its id,
 * replace it or reset it.
 */
package app.profile2

import app.core.LoadResult
import candidate.MyProfile as Profile
import kotlinx.coroutines.flow.StateFlow

interface MyProfileRepository {

    fun getProfileFlow(): StateFlow<LoadResult<Profile>>

    suspend fun fetchMyProfileSync(): Result<Int>

    fun getProfileId(): Int?

    fun clear()

    fun setProfile(profile: Profile)
}
