/*
 * Holds one tag, built once by tagWithPrefix from "Data" when the object is first used.
 */
package app.work

object DataTags {
    @JvmField
    val TAG: String = tagWithPrefix("Data")
}
