/*
 * Lists the colour styles an offer tag can take.
 */
package com.beldevan.android.ui.compose.common.tags

enum class OfferTagStyle {
    GREY,
    DARK_GREY,
    BLUE,
    PURPLE,
    ORANGE,
    GREEN,
    RED
}
