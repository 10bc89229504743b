/*
 * Saves the experience and pops the back stack on success; if the result holds an exception, it
 * shows a snackbar instead.
 */
package app.resume.experience

import android.content.Context
import app.navigation.NavController2
import snackbar.SnackbarMessenger

suspend fun saveExperienceCoroutine2(
    viewModel: ResumeExperienceViewModel,
    navigator: NavController2,
    context: Context,
    resourceProvider: SnackbarMessenger
) {
    val result = viewModel.saveExperience()
    if (result.isSuccess) {
        navigator.popBackStack()
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        showSnackbar(context, resourceProvider)
    }
}
