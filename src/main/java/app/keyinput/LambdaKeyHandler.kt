/*
 * Adapts Android key events to optional callbacks on a Modifier node. Each event is wrapped in a
 * new KeyEventWrapper, and false is returned when the matching callback is null.
 */
package app.keyinput

import android.view.KeyEvent

import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

class LambdaKeyHandler : Modifier.Node, KeyEventHandler {
    /**
     * onPreKeyEvent casts this to a (KeyEventWrapper) -> Boolean function when calling it.
     */
    var lambdaCallback: Lambda? = null
    var onKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null

    // Always fails; instances are made with the Int constructor.
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(i: Int) : super()

    override fun onPreKeyEvent(event: KeyEvent) = (lambdaCallback as ((KeyEventWrapper) -> Boolean)?)?.invoke(KeyEventWrapper(event)) ?: false

    override fun onKeyEvent(event: KeyEvent) = onKeyEventCallback?.invoke(KeyEventWrapper(event)) ?: false
}
