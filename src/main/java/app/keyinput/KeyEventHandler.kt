/*
 * Declares a key handler node with a hook before dispatch and a main hook, each returning a
 * Boolean.
 */
package app.keyinput

import android.view.KeyEvent

import node.ChainedNode

interface KeyEventHandler : ChainedNode {
    fun onPreKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
