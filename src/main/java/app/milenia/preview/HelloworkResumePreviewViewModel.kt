/*
 * Holds the preview screen's state. resumeData passes the data source's resume flow through
 * unchanged, and isGenerating is true for the span of a generation request.
 */
package app.milenia.preview

import androidx.lifecycle.ViewModel
import logging.AppLogger
import app.repository.HelloworkResumeDataSource
import app.resume.check.ResumeValidityChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HelloworkResumePreviewViewModel(
    private val helloworkResumeRepository: HelloworkResumeDataSource,
    private val generateHelloworkResumeUseCase: ResumeValidityChecker,
) : ViewModel() {

    val resumeData: StateFlow<String> = helloworkResumeRepository.resumeUpdatesFlow
    val isGenerating = MutableStateFlow(false)

    suspend fun generateHelloworkResume(): Result<Unit> {
        isGenerating.value = true
        // apply returns the checker's result as is, after it logs any failure and clears the flag
        // that the view reads as loading.
        return generateHelloworkResumeUseCase.checkResumeValidity().apply {
            exceptionOrNull()?.also(AppLogger.instance::error)
            isGenerating.value = false
        }
    }
}
