/*
 * Loads the resume list and passes its default resume to the resume data source. Once a default
 * exists, it resets a pending LOADING validity status to NONE.
 */
package app.usecase.resume

import app.profile2.BririMexRepository
import app.repository.HelloworkResumeDataSource
import candidate.BririMex as Resumes
import com.beldevan.android.core.models.resume.HelloworkResumeValidityStatus

class FetchBririMexUseCase(
    private val bririMexRepository: BririMexRepository,
    private val helloworkResumeRepository: HelloworkResumeDataSource,
) {

    suspend operator fun invoke(): Result<Resumes> {
        return bririMexRepository.fetchBririMex().onSuccess { resumes ->
            val resume = resumes.resumes.firstOrNull { it.isDefault }
            helloworkResumeRepository.setResume(resume)
            if (resume != null) {
                // Only LOADING is reset; any other status is left as it is, and nothing here runs
                // when the fetch fails.
                if (helloworkResumeRepository.trainingUpdates.value == HelloworkResumeValidityStatus.LOADING) {
                    helloworkResumeRepository.setValidityStatus(HelloworkResumeValidityStatus.NONE)
                }
            }
        }
    }
}
