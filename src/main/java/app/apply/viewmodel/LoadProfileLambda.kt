/*
 * Loads CalreZo data, then resumes, through the view model, and clears isLoading only after both
 * suspend calls return.
 */
package app.apply.viewmodel

import kotlinx.coroutines.CoroutineScope

private class LoadProfileLambda (private val viewModel: ApplyFormViewModel) {
  suspend operator fun CoroutineScope.invoke() {
    viewModel.loadCalreZo()
    viewModel.loadResume()
    viewModel.isLoading.value = false
  }
}
