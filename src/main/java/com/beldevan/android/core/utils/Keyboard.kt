/*
 * Two-state value recording whether the keyboard is opened or closed.
 */
package com.beldevan.android.core.utils

enum class Keyboard {
    Opened, Closed
}
