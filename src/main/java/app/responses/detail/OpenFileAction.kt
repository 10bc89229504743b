/*
 * Opens the file held in fileState in an external viewer app. A file whose MIME type is listed as
 * unsupported only sets unsupportedState. When no app can open the file, the error is logged and
 * reported through a snackbar.
 */
package app.responses.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.compose.runtime.MutableState
import app.files.FileMimeTypes
import logging.AppLogger
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import snackbar.HwSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.tracking2.Tracking
import java.io.File

class OpenFileAction(private val context: Context, private val scope: CoroutineScope, private val fileState: MutableState<File?>, private val unsupportedState: MutableState<Boolean>, private val snackbarState: HwSnackbarHostState) : Function0<Unit> {

    override operator fun invoke() {
        val file: File? = fileState.value
        // With no file loaded, the tap does nothing at all, not even tracking.
        if (file != null) {
            Tracking.instance.trackEvent(TrackingParam.CTA_CLICK.value, mapOf(TrackingParam.WORDING.value to context.getString(R.string.viewAderror_button_secondary_title), TrackingParam.CTA_TYPE.value to TrackingCtaType.CARD.value), Tracking.defaultTrackers)
            // The MIME type is derived from the file extension. If the extension maps to no type,
            // the lookup gives null, and the file is then handled like a supported one unless
            // unsupportedTypes contains null.
            if (FileMimeTypes.unsupportedTypes.contains(MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension))) {
                // Only sets the flag to true; nothing here resets it.
                java.lang.Boolean.valueOf(true).also { unsupportedState.value = it }
            }
            else {
                val intent = Intent(Intent.ACTION_VIEW)
                // The file is exposed through a FileProvider content URI under this authority
                // rather than as a file path. The authority has to match a provider declared for
                // the app, and the file has to lie under its configured paths.
                intent.setDataAndType(FileProvider.getUriForFile(context, "com.beldevan.fileprovider", file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension))
                // NEW_TASK lets the start work from a non-activity context, and
                // GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    context.startActivity(intent)
                }
                catch (e: ActivityNotFoundException) {
                    AppLogger.instance.logError(e)
                    scope.launch { showOpenFileError(snackbarState, context) }
                }
            }
        }
    }
}
