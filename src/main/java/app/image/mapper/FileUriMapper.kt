/*
 * Maps a Uri to a File only when it names a plain path. The Uri must not be a document Uri, must
 * have no scheme or the file scheme, and its path must contain a slash; otherwise the result is
 * null.
 */
package app.image.mapper

import android.net.Uri
import request.MapperContext
import java.io.File
import time.DocumentHelper

class FileUriMapper : Mapper<Uri, File?> {
    override fun map(value: Uri, context: MapperContext): File? {
        return if (!DocumentHelper.isDocumentUri(value) &&
            (value.scheme == null || value.scheme == "file") &&
            value.path.orEmpty().contains('/') &&
            value.pathSegments.firstOrNull() != null
        ) {
            // A file-scheme Uri keeps only its path, while a scheme-less Uri is used whole; for
            // example, "/sdcard/a.png" becomes File("/sdcard/a.png").
            if (value.scheme == "file") value.path?.let { File(it) }
            else File(value.toString())
        } else null
    }
}
