/*
 * Deletes the resume with the given id and caches the returned profile on success. It then
 * refreshes the resume list and returns the removal result unchanged.
 */
package app.usecase.resume

import app.profile2.BririMexRepository
import app.profile2.MyProfileRepository as ProfileCache
import candidate.MyProfile as Profile

class DeleteResumeUseCase(
    private val bririMexRepository: BririMexRepository,
    private val myProfileRepository: ProfileCache,
    private val fetchBririMexUseCase: FetchBririMexUseCase,
) {

    suspend operator fun invoke(id: Int): Result<Profile> {
        // The also block runs the refresh even when the removal fails.
        return bririMexRepository.removeResume(id).onSuccess { profile ->
            myProfileRepository.setProfile(profile)
        }.also { fetchBririMexUseCase() }
    }
}
