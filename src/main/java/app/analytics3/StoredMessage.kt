/*
 * Holds one stored message row; columns lists the database column names in query order.
 */
package app.analytics3

import android.provider.BaseColumns

internal class StoredMessage(
  val data: String,
  val time: Long,
  val rowId: Long?,
  var sent: Boolean,
) {
  /**
   * Only the first and last characters are checked, so "{x}" counts as an object.
   */
  val isJsonObject = data.startsWith("{") && data.endsWith("}")

  companion object {
    val columns = arrayOf(
      BaseColumns._ID,
      "data",
      "time",
      "isSent")
  }
}
