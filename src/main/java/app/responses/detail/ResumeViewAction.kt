/*
 * Builds tap and list callbacks for the response flows: one opens a resume file in another app,
 * the other emits one lazy list item per question of the apply tunnel's questionnaire.
 */
package app.responses.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import app.ui.prequalification.AnswerTagItem
import app.snackbar.SnackbarController
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File

/**
 * Opens the resume file in an external viewer; shows an error snackbar when no app can display it.
 */
internal fun ResumeViewAction(
    file: File,
    context: Context,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarController
): (Offset) -> Unit =
    {
        val intent = Intent(Intent.ACTION_VIEW)
        val photoURI =
            FileProvider.getUriForFile(context, "com.beldevan.fileprovider", file)
        intent.setDataAndType(
            photoURI,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                file.extension
            )
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            // The file is shared as a FileProvider content uri with read permission granted to the
            // receiving app, the new task flag lets a non-activity context start it, and the MIME
            // type comes from the file extension.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            // Only a missing viewer is caught; the error is logged and the snackbar is shown from
            // a coroutine so the tap handler returns at once.
            coroutineScope.launch {
                ResumeErrorSnackbar(
                    snackbarHostState,
                    context
                )
            }
        }
    }

internal fun ApplyAnswersContent(
    viewModel: ApplyTunnelViewModel,
    navController: NavController,
    origin: String,
    selectedAnswer: MutableState<Boolean>,
): LazyListScope.() -> Unit =
    {
        val questionnaire = viewModel.currentState().questionnaire
        if (questionnaire != null) {
            // The questionnaire is read each time the builder runs; a null questionnaire adds no
            // items.
            for (question in questionnaire.questions) {
                item {
                    AnswerTagItem(question, viewModel, navController, origin, selectedAnswer)
                }
            }
        }
    }
