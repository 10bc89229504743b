package candidate

import android.net.Uri

/** A file ready to be opened by another app: its content URI and MIME type. */
data class FileOpenResult(val uri: Uri, val mimeType: String)
