/*
 * Lists the two font weights, Normal and Bold, that this theme names.
 */
package com.beldevan.android.ui.theme

enum class InterFontWeight {
    Normal,
    Bold
}
