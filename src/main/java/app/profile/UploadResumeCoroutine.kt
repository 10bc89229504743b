/*
 * Uploads the resume file at the given Uri through the view model's use case.
 */
package app.profile

import Ud.a_2
import android.net.Uri

/**
 * Coroutine: upload resume file, logging any failure.
 */
class UploadResumeCoroutine(
    private val viewModel: BririMexViewModel,
    private val uri: Uri,
) {
    /**
     * A failure is logged via a_2.a.c, and the Result still reaches the caller unchanged.
     */
    suspend operator fun invoke(): Result<Unit> =
        viewModel.uploadResumeUseCase(uri)
            .also { result -> result.exceptionOrNull()?.let { a_2.a.c(it) } }
}
