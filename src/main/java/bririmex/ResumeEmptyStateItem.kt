/*
 * Draws a lazy-list item with a full-width outlined upload button and a caption hint below it.
 * Content builds a ResumeUploadAction from the scope, snackbar host, upload flag, context and
 * launchers held by the class, and wires it to the button. The shared isUploading state is passed
 * to the action and also drives the button's loading spinner.
 */
package bririmex

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.account.ComposeHelpers
import app.buttons.HWButton
import app.resume.experience.ResumeUploadAction
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography as LocalAppTypography
import app.vitae.LocalDimensions as LocalVitaeDimensions
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

class ResumeEmptyStateItem (
    private val viewModel: CoroutineScope,
    private val snackbarHostState: HwSnackbarHostState,
    private val isUploading: MutableState<Boolean>,
    private val context: Context,
    private val openDocumentLauncher: ManagedActivityResultLauncher<Array<String>, Uri>,
    private val getContentLauncher: ManagedActivityResultLauncher<String, Uri>
) {
    @Composable
    fun LazyItemScope.Content() {
        // The horizontal and top padding use the same contentPadding dimension as the
        // ResumeListLambda and ResumeUploadButtonItem entries, so these items line up with them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalVitaeDimensions.current.contentPadding)
                .padding(top = LocalVitaeDimensions.current.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The action is rebuilt only when one of these keys changes, so recompositions keep
            // giving the button the same onClick. Every value the action captures is a key, so it
            // never keeps a stale one.
            val onUpload = remember(
                isUploading,
                openDocumentLauncher,
                getContentLauncher,
                context,
                viewModel,
                snackbarHostState
            ) {
                ResumeUploadAction(
                    viewModel,
                    snackbarHostState,
                    isUploading,
                    context,
                    openDocumentLauncher,
                    getContentLauncher
                )
            }
            val uploadBtnTxt = ComposeHelpers.getActivityNames(R.string.check_my_resume_home)

            // Reading isUploading.value here subscribes this composable to the flag. When the
            // upload flow changes the flag, the button recomposes into or out of its loading
            // state.
            HWButton(
                modifier = Modifier.fillMaxWidth(),
                text = uploadBtnTxt,
                style = HWButtonStyle.M_OUTLINE,
                isLoading = isUploading.value,
                onClick = onUpload,
            )
            Text(
                text = ComposeHelpers.getActivityNames(R.string.my_resumes_upload_hint),
                modifier = Modifier.padding(top = LocalVitaeDimensions.current.textTopPadding),
                color = AppColorsLocal.current.secondaryText,
                textAlign = TextAlign.Start,
                style = LocalAppTypography.current.caption
            )
        }
    }
}
