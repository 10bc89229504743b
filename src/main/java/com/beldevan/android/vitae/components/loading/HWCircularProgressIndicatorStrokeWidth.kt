/*
 * Stroke widths for circular progress indicators, shrinking from DEFAULT at 4.dp to EXTRA_THIN at
 * 1.dp.
 */
package com.beldevan.android.vitae.components.loading

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class HWCircularProgressIndicatorStrokeWidth(val width: Dp) {
    DEFAULT(width = 4.dp),
    MEDIUM(width = 3.dp),
    THIN(width = 2.dp),
    EXTRA_THIN(width = 1.dp)
}
