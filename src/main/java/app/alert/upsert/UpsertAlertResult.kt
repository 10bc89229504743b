/*
 * Serializable outcome flags handed back to the previous screen on exit.
 */
package app.alert.upsert

import java.io.Serializable

data class UpsertAlertResult(
    val isSaved: Boolean,
    val isDeleted: Boolean
) : Serializable
