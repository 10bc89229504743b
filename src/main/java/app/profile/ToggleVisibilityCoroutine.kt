/*
 * Sets resume visibility through the view model's use case.
 */
package app.profile

import Ud.a_2

/**
 * Coroutine: update resume visibility, logging any failure.
 */
class ToggleVisibilityCoroutine(
    private val viewModel: BririMexViewModel,
    private val visible: Boolean,
) {
    /**
     * The also block logs a failure via a_2.a.c but returns the Result unchanged, so the caller
     * still sees it.
     */
    suspend operator fun invoke(): Result<Unit> =
        viewModel.setResumeVisibilityUseCase(visible)
            .also { result -> result.exceptionOrNull()?.let { a_2.a.c(it) } }
}
