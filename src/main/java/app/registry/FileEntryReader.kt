/*
 * Serves three roles through its interfaces: it parses a JSON object into a FileEntry, builds a
 * component for a dependency container selected by id, and logs failures. Only create reads id;
 * parse and onFailure behave the same for every instance.
 */
package app.registry

import android.util.Base64
import android.util.JsonReader
import app.execution.Dependencies
import app.execution.ExecutionContext
import app.execution.ExecutorProvider
import app.json.JsonParser
import app.libraryversion.LibraryVersion
import app.libraryversion.VersionSingleton
import app.model.FileEntry
import app.tasks.OnFailureListener
import com.google.firebase.datatransport.TransportRegistrar

class FileEntryReader(
    val id: Int,
) : ExecutorProvider, OnFailureListener, JsonParser {
    override fun parse(reader: JsonReader): Any {
        var filename: String? = null
        var contents: ByteArray? = null
        reader.beginObject()
        // Keys may come in any order and unknown keys are skipped; a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) throw NullPointerException("Null filename")
                }

                "contents" -> {
                    val decoded = reader.nextString()
                    // contents is Base64 text without line wrapping; malformed input makes decode
                    // throw IllegalArgumentException.
                    contents = android.util.Base64.decode(decoded, Base64.NO_WRAP)
                    if (contents == null) throw NullPointerException("Null contents")
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        if (filename != null && contents != null) {
            return FileEntry(filename, contents)
        }
        // Every missing field is named; with both absent the appended text is " filename
        // contents".
        val sb = StringBuilder()
        if (filename == null) sb.append(" filename")
        if (contents == null) sb.append(" contents")
        throw IllegalStateException(app.firebase.MessageFormatter.concat("Missing required properties:", sb))
    }

    override fun create(container: ExecutionContext<*, *, *>): Any? {
        when (id) {
            1 -> {
                // Id 1 gathers every LibraryVersion in the container into a set and pairs it with
                // the single shared VersionSingleton; any other id falls through to
                // TransportRegistrar.
                val libraryVersions = container.setOf(Dependencies.of(LibraryVersion::class.java))
                // Lazily created shared instance, guarded by a double-checked lock.
                val registrar: VersionSingleton = VersionSingleton.instance
                    ?: synchronized(VersionSingleton::class.java) {
                        VersionSingleton.instance ?: VersionSingleton().also { VersionSingleton.instance = it }
                    }
                return app.libraryversion.LibraryVersionComponent(
                    libraryVersions,
                    registrar
                )
            }

            else -> return TransportRegistrar.c(container)
        }
    }

    override fun onFailure(exception: Exception) {
        logging.AppLogger.instance.error(exception)
    }
}
