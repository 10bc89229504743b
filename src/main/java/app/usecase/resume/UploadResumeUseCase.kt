/*
 * Uploads the resume at the given Uri and caches the returned profile on success. It then
 * refreshes the resume list whether or not the upload succeeded, and returns the upload result.
 */
package app.usecase.resume

import android.net.Uri
import app.profile2.BririMexRepository
import app.profile2.MyProfileRepository as ProfileCache
import candidate.MyProfile as Profile

class UploadResumeUseCase(
    private val bririMexRepository: BririMexRepository,
    private val myProfileRepository: ProfileCache,
    private val fetchBririMexUseCase: FetchBririMexUseCase,
) {

    suspend operator fun invoke(uri: Uri): Result<Profile> {
        return bririMexRepository.uploadResume(uri).onSuccess { profile ->
            myProfileRepository.setProfile(profile)
        }.also { fetchBririMexUseCase() }
    }
}
