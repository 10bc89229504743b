/*
 * Exposes whether the soft keyboard is showing as Compose state. A layout-change listener on the
 * hosting view reads the root window insets after each layout and writes Opened or Closed into a
 * remembered state. The listener is removed when the effect is disposed or the view changes.
 */
package app.core

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.beldevan.android.core.utils.Keyboard

@Composable
fun rememberKeyboardState(): MutableState<Keyboard> {
    // Starts as Closed, and only changes after the view's next layout pass.
    val state = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current
    DisposableEffect(view) {
        val mOnKeyboardLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val imeVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            // Missing root insets count as closed, because the null-safe result is compared with
            // true.
            state.value = if (imeVisible) Keyboard.Opened else Keyboard.Closed
        }
        view.addOnLayoutChangeListener(mOnKeyboardLayoutChangeListener)
        onDispose {
            view.removeOnLayoutChangeListener(mOnKeyboardLayoutChangeListener)
        }
    }

    return state
}
