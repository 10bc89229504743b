/*
 * Pairs each font size step with its line height, both in sp.
 */
package com.beldevan.android.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

enum class InterFontSize(val size: TextUnit, val lineHeight: TextUnit) {
    // 40
    XXXL(40.sp, 48.sp),

    // 32
    XXL(32.sp, 40.sp),

    // 24
    XL(24.sp, 32.sp),

    // 20
    L(20.sp, 25.sp),

    // 18
    MM(18.sp, 22.sp),
    /**
     * Same 18 sp text as MM, but the line height is 1.5 times the size.
     */
    MMLongContent(18.sp, 27.sp),

    // 16
    M(16.sp, 20.sp),
    /**
     * Line height 24 is again 1.5 times 16.
     */
    MLongContent(16.sp, 24.sp),

    // 14
    S(14.sp, 18.sp),
    /**
     * Line height 21 is 1.5 times 14.
     */
    SLongContent(14.sp, 21.sp),

    // 12
    XS(12.sp, 18.sp),

    // 10
    XXS(10.sp, 14.sp)
}
