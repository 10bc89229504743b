/*
 * Sets resume visibility, caches the returned profile on success and returns the result. Unlike
 * the delete, default and upload use cases, it does not refresh the resume list.
 */
package app.usecase.resume

import app.profile2.BririMexRepository
import app.profile2.MyProfileRepository as ProfileCache
import candidate.MyProfile as Profile

class SetResumeVisibilityUseCase(
    private val bririMexRepository: BririMexRepository,
    private val myProfileRepository: ProfileCache,
) {

    suspend operator fun invoke(isVisible: Boolean): Result<Profile> {
        return bririMexRepository.setResumeVisibility(isVisible).onSuccess { profile ->
            myProfileRepository.setProfile(profile)
        }
    }
}
