/*
 * Three states with no string value, so any code using them relies on the constant names or
 * ordinals.
 */
package com.beldevan.android.tracking.models

enum class EvriLioStatus {
    UNKNOWN,
    DENIED,
    AUTHORIZED,
}
