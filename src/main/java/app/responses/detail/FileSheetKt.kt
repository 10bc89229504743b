/*
 * Shows a resume inside a titled dialog. With no file, a warning banner names fileName. With a
 * file, Coil loads its absolute path as a full-width preview. Tapping the preview builds a view
 * intent for a content URI of the file and starts an app that can handle it. When none resolves, a
 * coroutine from the remembered scope runs the suspending showError to post a snackbar on the
 * given host. onClose is only passed on to the dialog's close tap.
 */
package app.responses.detail

import android.content.Intent
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.ui2.MessageContent as MessageBanner
import app.dialog.TitledDialog as HWBottomSheetContent
import com.beldevan.android.R
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import java.io.File
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.vitae.AppColorsLocal

@Composable
fun ResponseResumeSheet(
    snackbarHostState: SnackbarHostState,
    fileName: String,
    file: File?,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // Tap callbacks are not suspend functions, so the snackbar is launched in this scope, which is
    // tied to the composition.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val isScrolled = remember { derivedStateOf { scrollState.value > 0 } }
    HWBottomSheetContent(title = stringResource(R.string.resume), onTapClose = onClose) {
        when {
            // A null file means the resume could not be loaded, so no preview or tap handling is
            // built in this branch.
            file == null -> {
                // Message with the file name in bold
                val errorMessage =
                    buildAnnotatedString {
                        // The message reads as the load error, then the bold file name, then the
                        // missing-application text, joined by single spaces.
                        append(stringResource(R.string.error_load_resume))
                        append(" ")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(fileName) }
                        append(" ")
                        append(stringResource(R.string.you_didnt_have_appropriated_application))
                    }
                MessageBanner(
                    message = errorMessage,
                    backgroundColor = AppColorsLocal.current.warningLightest,
                )
            }

            else -> {
                // This shadows the outer context with the same composition local, so both names
                // refer to the same Context.
                val context = LocalContext.current

                // With no keys, remember builds the request once and keeps it while this branch
                // stays composed, even if a different file is passed in later.
                val imageRequest =
                    remember {
                        ImageRequest
                            .Builder(context)
                            .data(file.absolutePath)
                            .build()
                    }

                // Clip and border use the same 8dp shape so the image corners follow the outline.
                // FillWidth scales the preview to the sheet width. A file that cannot be drawn (a
                // PDF) shows a document icon, which opens it the same way.
                AsyncImage(
                    model = imageRequest,
                    placeholder = painterResource(R.drawable.outline_description_24),
                    error = painterResource(R.drawable.outline_description_24),
                    contentDescription = stringResource(R.string.cv),
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .border(1.dp, AppColorsLocal.current.border, RoundedCornerShape(8.dp))
                            .fillMaxSize()
                            .pointerInput(Unit) {
                                // Opens the file in an external viewer, or shows an error when none is available
                                detectTapGestures {
                                    // The file is shared as a FileProvider content URI under the
                                    // authority "com.beldevan.fileprovider" (the manifest's). getUriForFile throws if
                                    // the file lies outside the provider's configured paths. The
                                    // read flag lets the receiving app open the URI.
                                    val intent =
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            FileProvider.getUriForFile(
                                                context,
                                                "com.beldevan.fileprovider",
                                                file,
                                            ),
                                        ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    // resolveActivity returns null when no installed activity
                                    // accepts the intent. Checking first avoids the exception that
                                    // startActivity would throw in that case.
                                    when {
                                        intent.resolveActivity(context.packageManager) != null -> context.startActivity(intent)
                                        else ->
                                            coroutineScope.launch {
                                                // showError suspends, so it must run inside the
                                                // launched coroutine rather than directly in the tap
                                                // callback.
                                                showError(snackbarHostState, context)
                                            }
                                    }
                                }
                            },
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}
