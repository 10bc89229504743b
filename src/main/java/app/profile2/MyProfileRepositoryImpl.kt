package app.profile2

import api.ProfileApi
import app.core.LoadResult
import app.update.AppUtils
import logging.AppLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyProfileRepositoryImpl(private val myProfileApi: ProfileApi) : MyProfileRepository {

    private val profileState = MutableStateFlow<LoadResult<Profile>>(LoadResult.Idle())

    override fun getProfileFlow(): StateFlow<LoadResult<Profile>> {
        return profileState.asStateFlow()
    }

    override suspend fun fetchMyProfileSync(): Result<Int> {
        // The current state is moved to loading rather than replaced, and a failure is likewise
        // derived from it.
        profileState.update { it.toLoading() }
        return myProfileApi.getMyProfile()
            .fold(
                onSuccess = {
                    val profile = AppUtils.toCandidateProfile(it)
                    setProfile(profile)
                    Result.success(profile.idCandidate)
                },
                onFailure = {
                    AppLogger.error(it)
                    profileState.update { profile ->
                        profile.toFailure(it)
                    }
                    Result.failure(it)
                }
            )
    }

    override fun getProfileId(): Int? {
        // Null whenever the current state yields no profile.
        return profileState.value.valueOrNull()?.idCandidate
    }

    override fun clear() {
        // Clearing stores a Success holding Profile(0), not a return to Idle.
        setProfile(Profile(0))
    }

    override fun setProfile(profile: Profile) {
        // Replaces the state outright, even while a fetch is still in progress.
        profileState.value = LoadResult.Success(profile)
    }
}
