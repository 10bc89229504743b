/*
 * Suspends inside a pointer input block, listening for taps for as long as the block runs; every
 * tap opens the given resume file through ResumeViewAction, which reports failures on the
 * snackbar.
 */
package app.responses.detail

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.snackbar.SnackbarController
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal suspend fun PointerInputScope.resumeSheet(
    file: File,
    context: Context,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarController,
)  {
    detectTapGestures(
        onTap = ResumeViewAction(
            file = file,
            context = context,
            coroutineScope = coroutineScope,
            snackbarHostState = snackbarHostState
        )
    )
}
