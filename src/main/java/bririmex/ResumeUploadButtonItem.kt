/*
 * Renders the create-resume card as a lazy-list item. Its click runs an EmptyResumeClickAction
 * built from the scope, snackbar host, upload flag, context, launchers and resume state held by
 * this class.
 */
package bririmex

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import bririmex.CreateResumeCard
import app.vitae.LocalDimensions as LocalVitaeDimensions
import candidate.Resumes
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

class ResumeUploadButtonItem (
    private val viewModel: CoroutineScope,
    private val snackbarHostState: HwSnackbarHostState,
    private val isUploading: MutableState<Boolean>,
    private val context: Context,
    private val openDocumentLauncher: ManagedActivityResultLauncher<Array<String>, Uri>,
    private val getContentLauncher: ManagedActivityResultLauncher<String, Uri>,
    private val resumeState: Resumes
) {
    @Composable
    fun LazyItemScope.Content(){
        // resumeState is a key alongside the others because the action reads its resume list when
        // clicked. Without it, a changed Resumes value would leave the old action choosing the
        // tracking event from a stale list.
        val onClick = remember(
            resumeState,
            isUploading,
            openDocumentLauncher,
            getContentLauncher,
            context,
            viewModel,
            snackbarHostState
        ) {
            EmptyResumeClickAction(
                viewModel,
                snackbarHostState,
                isUploading,
                context,
                openDocumentLauncher,
                getContentLauncher,
                resumeState
            )
        }

        // isUploading.value is read here, so the card recomposes and shows its loading state
        // whenever the flag changes.
        CreateResumeCard(
            modifier = Modifier
                .padding(horizontal = LocalVitaeDimensions.current.contentPadding)
                .padding(top = LocalVitaeDimensions.current.contentPadding),
            onClick = onClick,
            isUploading = isUploading.value
        )
    }
}
