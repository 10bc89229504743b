/*
 * Maps named stroke widths to Dp values for a circular progress indicator.
 */
package com.beldevan.android.ui.compose.common.loading

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class HwCircularProgressIndicatorStrokeWidth(val width: Dp) {
    /**
     * DEFAULT is the widest stroke, not a middle value.
     */
    DEFAULT(4.dp),
    MEDIUM(3.dp),
    THIN(2.dp),
    EXTRA_THIN(1.dp)
}
