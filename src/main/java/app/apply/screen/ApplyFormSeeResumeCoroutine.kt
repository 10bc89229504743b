/*
 * Opens the resume attachment that the form view model prepares in whatever external app handles
 * its MIME type. If preparation fails, or no app can open the file, the error goes to
 * showUploadError. In either case the loading flag is cleared at the end.
 */
package app.apply.screen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.apply.viewmodel.ApplyFormViewModel
import com.beldevan.android.exception.SeeResumeException
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import snackbar.HwSnackbarHostState as SnackbarHostState

suspend fun applyFormSeeResumeCoroutine(
    formState: ApplyFormViewModel,
    context: Context,
    scope: CoroutineScope,
    snackbarState: SnackbarHostState,
    navController: NavController,
    isLoading: MutableState<Boolean>,
) {
    val prepareUri = formState.prepareAttachment()

    // The success value is destructured into the content URI and its MIME type, and both are set
    // on one VIEW intent.
    prepareUri.onSuccess { (uri, mimeType) ->
        AppLogger.info("open file $uri")
        val openFileIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            // NEW_TASK is needed to start an activity from a Context that may not be an Activity.
            // GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        try {
            context.startActivity(openFileIntent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.error(e)
            val exception = SeeResumeException()
            showUploadError(
                context = context,
                formState = formState,
                scope = scope,
                snackbarState = snackbarState,
                navController = navController,
                error = exception
            )
        }
    }

    prepareUri.onFailure { error ->
        AppLogger.error(error)
        showUploadError(
            context = context,
            formState = formState,
            scope = scope,
            snackbarState = snackbarState,
            navController = navController,
            error = error
        )
    }

    // Runs after both branches, so the flag drops whatever the outcome. Nothing in this function
    // sets it to true.
    isLoading.value = false
}
