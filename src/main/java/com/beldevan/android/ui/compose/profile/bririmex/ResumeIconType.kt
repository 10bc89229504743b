/*
 * Maps three enum constants to drawable resources and, within composition, to theme colors:
 * HW_RESUME gets green shades, RESUME and UPLOAD get blue ones.
 */
package com.beldevan.android.ui.compose.profile.bririmex

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.beldevan.android.R
import app.vitae.AppColorsLocal

enum class ResumeIconType(@DrawableRes val iconResId: Int) {

    HW_RESUME(iconResId = R.drawable.logo_hw_resume),
    RESUME(iconResId = R.drawable.ic_document_black_line),
    UPLOAD(iconResId = R.drawable.ic_vo_attachment_line);

    /**
     * Readable only during composition, since the getter reads AppColorsLocal.current.
     */
    val iconBackground: Color
        @Composable get() = when (this) {
            HW_RESUME -> AppColorsLocal.current.informalGreenLightest
            else -> AppColorsLocal.current.informalBlueLightest
        }

    /**
     * Uses the Light shade of the same hue whose Lightest shade iconBackground returns.
     */
    val iconTint: Color
        @Composable get() = when (this) {
            HW_RESUME -> AppColorsLocal.current.informalGreenLight
            else -> AppColorsLocal.current.informalBlueLight
        }
}
