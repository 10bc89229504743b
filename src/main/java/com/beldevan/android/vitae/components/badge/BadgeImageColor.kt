/*
 * Maps each badge style to a background color and a tint color from the current theme palette.
 * Both getters are @Composable because they read AppColorsLocal.colors.current, so they can only
 * run during composition.
 */
package com.beldevan.android.vitae.components.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.vitae.AppColorsLocal

enum class BadgeImageColor {
    NOTIFICATION,
    ALERT,
    JOB,
    INFORMAL_GREEN,
    INFORMAL_EDITO,
    INFORMAL_EDITO_CONTRAST,
    INFORMAL_BLUE,
    INFORMAL_BLUE_FILLED,
    WARNING,
    DISABLED;

    @Composable
    fun getBackgroundColor() = when (this) {
        NOTIFICATION -> AppColorsLocal.colors.current.alertLightest
        ALERT -> AppColorsLocal.colors.current.alertLightest
        JOB -> AppColorsLocal.colors.current.jobsLightest
        INFORMAL_GREEN -> AppColorsLocal.colors.current.informalGreenLightest
        INFORMAL_EDITO -> AppColorsLocal.colors.current.informalEditorialLightest
        INFORMAL_EDITO_CONTRAST -> AppColorsLocal.colors.current.informalEditorialLightest
        INFORMAL_BLUE -> AppColorsLocal.colors.current.informalBlueLightest
        INFORMAL_BLUE_FILLED -> AppColorsLocal.colors.current.informalBlueLight
        WARNING -> AppColorsLocal.colors.current.warningLightest
        DISABLED -> AppColorsLocal.colors.current.greyLightest
    }

    @Composable
    fun getTintColor() = when (this) {
        NOTIFICATION -> Color.Unspecified
        ALERT -> AppColorsLocal.colors.current.alert
        JOB -> AppColorsLocal.colors.current.jobsLight
        INFORMAL_GREEN -> AppColorsLocal.colors.current.informalGreenLight
        INFORMAL_EDITO -> AppColorsLocal.colors.current.informalEditorialLight
        // The contrast variant differs from INFORMAL_EDITO only in this stronger tint.
        INFORMAL_EDITO_CONTRAST -> AppColorsLocal.colors.current.informalEditorial
        INFORMAL_BLUE -> AppColorsLocal.colors.current.informalBlueLight
        INFORMAL_BLUE_FILLED -> AppColorsLocal.colors.current.secondary
        WARNING -> AppColorsLocal.colors.current.warningLight
        DISABLED -> AppColorsLocal.colors.current.greyLight
    }
}
