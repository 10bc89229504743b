/*
 * Pairs each badge step with a background size and an icon size, as plain integers.
 */
package com.beldevan.android.ui.compose.common.badges

enum class BadgeImageSize(val backgroundSize: Int, val iconSize: Int) {
    XXXS(backgroundSize = 32, iconSize = 12),
    XXS(backgroundSize = 38, iconSize = 16),
    XS(backgroundSize = 48, iconSize = 24),
    /**
     * S keeps the same icon size as XS, 24; only the background grows.
     */
    S(backgroundSize = 64, iconSize = 24),
    M(backgroundSize = 72, iconSize = 32),
}
