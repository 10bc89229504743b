/*
 * Three plain states (unknown, denied or authorized) with no serialized name or value.
 */
package com.beldevan.android.core.tracking.models

enum class EvriLioStatus {
    UNKNOWN,
    DENIED,
    AUTHORIZED
}
