/*
 * Badge image size presets, ascending by background size; every preset keeps the icon and dot
 * smaller than the background. Units are unstated plain Ints.
 */
package com.beldevan.android.vitae.components.badge

enum class BadgeImageSize(val backgroundSize: Int, val iconSize: Int, val dotSize: Int) {
    XXXXS(backgroundSize = 28, iconSize = 12, dotSize = 4),
    XXXS(backgroundSize = 32, iconSize = 12, dotSize = 4),
    XXS(backgroundSize = 38, iconSize = 16, dotSize = 6),
    XS(backgroundSize = 48, iconSize = 24, dotSize = 6),
    S(backgroundSize = 56, iconSize = 24, dotSize = 6),
    M(backgroundSize = 72, iconSize = 32, dotSize = 8)
}
