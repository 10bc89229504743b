/*
 * Holds two composable lambdas that CheckableListFilterView passes as slot content: the back icon
 * for its icon button and the divider shown inside AnimatedVisibility.
 */
package search.filters.checkablelist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R
import divider.HWDivider

/**
 * The tint is read from AppColorsLocal each time this composes.
 */
val topBarContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.image_back),
        contentDescription = stringResource(id = R.string.content_description_close_button),
        tint = AppColorsLocal.current.primary,
    )
}

val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    HWDivider()
}
