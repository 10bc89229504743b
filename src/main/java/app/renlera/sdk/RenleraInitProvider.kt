/*
 * Initializes the SDK when the system creates this content provider, by passing the provider's
 * context to the SDK's context-only initializer. Failures are reported through a RemoteLogger
 * started on a new thread, and onCreate then returns false. The query, insert, update, delete and
 * getType methods only return null or zero, so the provider serves no data.
 */
package app.renlera.sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import logging.RemoteLogger

internal class RenleraInitProvider: ContentProvider() {
    override fun onCreate(): Boolean {
        try {
            // With no context the initializer cannot run, so the failure is logged and the
            // provider reports that it did not start.
            if (context == null) {
                Thread(
                    RemoteLogger(
                    "error",
                    "RenleraInitProvider",
                    "context is null",
                    null)
                ).start()
                return false
            }
            Renlera.initSdkWithContextOnly(context!!)
            return true
        } catch (e: Exception) {
           Thread(RemoteLogger(
               "error",
               "RenleraInitProvider",
               "unable to init sdk",
               e
            )).start()
            return false
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
