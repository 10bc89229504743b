/*
 * Holds three callback implementations and a few static string and hash helpers that share no
 * state. readVersion asks the package manager which package installed the running app and passes
 * that name through FirebaseCommonRegistrar.a. apply reads a cursor into a list of EventRecord
 * objects. createTask returns whatever TaskResults.forResult gives for a null result. The
 * companion helpers are independent of one another and of any instance.
 */
package app.firebase

import android.content.Context
import android.database.Cursor
import android.util.Base64
import app.libraryversion.LibraryVersionComponents
import app.persistence.EventStore
import app.runtime.EventRecord
import app.tasks.TaskFactory
import app.tasks.TaskResults
import app.util.PriorityMapper
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.internal.b_2

/**
 * Small callbacks and string helpers shared by several components.
 */
class SourceHelper : LibraryVersionComponents.VersionReader, EventStore.CursorMapper, TaskFactory {
    /**
     * Returns the sanitized installer package name, or an empty string when it is unknown.
     */
    override fun readVersion(context: Context): String {
        // getInstallerPackageName returns null when no installer is recorded, and that case yields
        // an empty string instead of a sanitized name.
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null)
            FirebaseCommonRegistrar.a(installerPackageName)
        else ""
    }

    /**
     * Turns every cursor row (backend name, priority, Base64 extras) into an [EventRecord].
     */
    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        val arrayList = ArrayList<Any?>()
        // moveToNext continues from the cursor's current position, so rows already passed are not
        // read. An empty cursor gives an empty list. Column 0 is never read; columns 1, 2 and 3
        // hold the backend name, the priority value and the Base64 extras.
        while (cursor.moveToNext()) {
            val string = cursor.getString(1)
                ?: throw NullPointerException("Null backendName")
            val priority = PriorityMapper.fromValue(cursor.getInt(2))
            val encodedExtras = cursor.getString(3)
            // Flag 0 is Base64.DEFAULT. A null extras column stays null rather than becoming an
            // empty array, and malformed Base64 makes decode throw IllegalArgumentException.
            arrayList.add(EventRecord(string, if (encodedExtras == null) null else Base64.decode(encodedExtras, 0), priority))
        }
        return arrayList
    }


    override fun createTask(o: Any?): Task<Any?> {
        val config = o as b_2?
        return TaskResults.forResult(null)
    }


    companion object {
        @JvmStatic
        fun appendFloatAndChar(sb: StringBuilder, f: Float, c: Char): String {
            // This mutates the caller's builder and returns all of its contents. For example, a
            // builder holding "x" with 1.5f and ';' returns "x1.5;".
            sb.append(f)
            sb.append(c)
            return sb.toString()
        }

        @JvmStatic
        fun getStringResource(i: Int, context: Context, message: String): String {
            return context.resources.getString(i)
        }

        @JvmStatic
        fun hashCombine(str: String, i: Int, factor: Int): Int {
            // Int arithmetic wraps on overflow. For example, "a".hashCode() is 97, so i = 3 and
            // factor = 31 give (97 + 3) * 31 = 3100.
            return (str.hashCode() + i) * factor
        }

        @JvmStatic
        fun appendInt(i: Int, str: String): String {
            // For example, appendInt(5, "n") returns "n5".
            return StringBuilder(str).append(i).toString()
        }

        @JvmStatic
        fun newStringBuilder(str: String, message: String): StringBuilder {
            return StringBuilder()
        }
    }
}
