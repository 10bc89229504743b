/*
 * Runs one of several one-argument callbacks, chosen by kind, using first and second as the values
 * each branch captured.
 */
package app.permissions

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import logging.AppLogger

// One class serves several one-argument callbacks; [kind] selects which body runs.
class PermissionResultHandler(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                // Receives the Boolean permission result: true calls first; false logs, then calls
                // second.
                if (value as Boolean) {
                    (this.first as () -> Unit)();
                } else {
                    AppLogger.instance.log("Notification not authorized");
                    (this.second as () -> Unit)();
                }
            }

            1 -> {
                val index = value as Int
                // Copies the list into an array so first gets the items together with the chosen
                // index.
                val items: Array<String> = (this.second as List<String>).toTypedArray()
                (this.first as (Array<String>, Int) -> Unit).invoke(items, index);
            }

            // Writes the state before calling the callback, so the callback already sees the new
            // value.
            2 -> {
                val s: String = (value as String)
                (this.second as MutableState<String>).value = s;
                (this.first as (String) -> Unit).invoke(s);
            }

            else -> {
                // The argument is ignored. The Boolean state is cleared only once the sheet is
                // hidden and stays as it is while the sheet is visible.
                if (!(this.first as SheetState).isVisible) {
                    (this.second as MutableState<Boolean>).value = false;
                }
            }
        }
    }
}
