/*
 * Reads a file picked through a content URI. copyFile loads all of its bytes and returns them
 * Base64-encoded together with the display name. It also starts a background write of the same
 * bytes to resumes/draft under the app's files directory and returns without waiting for that
 * write. getFileSize reads the SIZE column for a URI. Open failures come back as Result.failure
 * wrapping CopyFileException.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import com.beldevan.android.exception.resumes.OpenResumeToUploadException as CopyFileException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

public object FileHelper {
    /**
     * On success the pair is (Base64 content, display name). Only FileNotFoundException and
     * SecurityException raised inside the try become failures; exceptions of other types propagate
     * to the caller.
     */
    public fun copyFile(
        context: Context,
        sourceFileUri: Uri,
        dispatcherProvider: CoroutineDispatcherProvider
    ): Result<Pair<String, String>> {
        try {
            val inputStream = context.contentResolver.openInputStream(sourceFileUri)
                ?: return Result.failure(CopyFileException(message = "InputStream is null", null))
            AppLogger.trace("openInputStream")

            BufferedInputStream(inputStream).use { stream ->
                val fileBytes = stream.readBytes()
                // NO_WRAP produces a single line with no inserted line breaks, however large the
                // file is.
                val fileBase64 = Base64.encodeToString(fileBytes, Base64.NO_WRAP)
                val fileName = context.contentResolver.query(
                    sourceFileUri, null, null, null, null
                )!!.run {
                    val nameIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // Only the first row of the cursor is read, and the name comes from that row.
                    moveToFirst()
                    val name = getString(nameIndex)
                    close()
                    name!!
                }

                // A new scope is created on each call and nothing here cancels it. Its handler
                // logs uncaught write errors instead of letting them propagate.
                val coroutineScope = CoroutineScope(
                    dispatcherProvider.ioDispatcher + CoroutineExceptionHandler { _, throwable ->
                        AppLogger.trace("draft write error: ${throwable.message}")
                    }
                )
                // launch returns at once, so the success result can reach the caller before the
                // draft exists. Each call rewrites the same draft file, because FileOutputStream
                // truncates it.
                coroutineScope.launch {
                    val directory = File(context.filesDir, "resumes")
                    val file = File(directory, "draft")

                    // mkdirs creates the resumes directory when it is missing; its boolean result
                    // is not checked.
                    directory.mkdirs()
                    withContext(dispatcherProvider.ioDispatcher) {
                        file.createNewFile()
                        FileOutputStream(file).use { outputStream -> outputStream.write(fileBytes) }
                    }
                }

                return Result.success(Pair(fileBase64, fileName))
            }
        } catch (e: FileNotFoundException) {
            return Result.failure(CopyFileException(message = "openInputStream failed", e))
        } catch (e: SecurityException) {
            return Result.failure(CopyFileException(message = "openInputStream failed", e))
        }
    }

    public fun getFileSize(context: Context, fileUri: Uri): Double {
        val fileSize = context.contentResolver.query(
            fileUri, null, null, null, null
        )!!.run {
            val sizeIndex = getColumnIndex(OpenableColumns.SIZE)
            moveToFirst()
            // The size is returned as a Double read from the first row of the SIZE column.
            val size = getDouble(sizeIndex)
            close()
            size
        }
        return fileSize
    }
}
