/*
 * Does one of two jobs, chosen by kind. For 0 it watches MotionEvents, running the payload
 * callback and clearing the boolean state on ACTION_DOWN. For any other kind it writes the payload
 * text and the stateHolder string into the given builder with y_2 markers.
 */
package alerts

import Vb.F_2
import Vb.y_2
import android.view.MotionEvent
import androidx.compose.runtime.MutableState

internal class TouchOrSemanticsHandler(
  private val kind: Int,
  private val handlerPayload: Any?,
  private val stateHolder: Any?,
) : (Any?) -> Any? {
  override fun invoke(eventInput: Any?): Any? {
    return when (kind) {
      0 -> {
        val ev = eventInput as MotionEvent
        when (ev.action) {
          MotionEvent.ACTION_DOWN -> {
            (handlerPayload as () -> Unit)()
            (stateHolder as MutableState<Boolean>).value = false
          }
        }
        // False is returned for every event, ACTION_DOWN included.
        false
      }
      else -> {
        val builder = eventInput as F_2.a_2.a_3
        val text = handlerPayload as String
        builder.a(text, y_2.b)
        builder.a(stateHolder as String, y_2.b, y_2.b, y_2.a, y_2.a)
        builder.b(text, y_2.a)
        Unit
      }
    }
  }
}
