/*
 * Makes the resume with the given id the default and caches the returned profile on success. It
 * then refreshes the resume list so the stored default resume follows the change.
 */
package app.usecase.resume

import app.profile2.BririMexRepository
import app.profile2.MyProfileRepository as ProfileCache
import candidate.MyProfile as Profile

class SetResumeAsDefaultUseCase(
    private val bririMexRepository: BririMexRepository,
    private val myProfileRepository: ProfileCache,
    private val fetchBririMexUseCase: FetchBririMexUseCase,
) {

    suspend operator fun invoke(id: Int): Result<Profile> {
        return bririMexRepository.setResumeAsDefault(id).onSuccess { profile ->
            myProfileRepository.setProfile(profile)
        }.also {
            // Runs after both success and failure, and its own result is ignored.
            fetchBririMexUseCase()
        }
    }
}
