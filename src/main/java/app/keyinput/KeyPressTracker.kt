/*
 * Declares a chained node that exposes whether a press is active or long.
 */
package app.keyinput

import node.ChainedNode

interface KeyPressTracker : ChainedNode {
    val isActive: Boolean
    val isLongPress: Boolean
}
