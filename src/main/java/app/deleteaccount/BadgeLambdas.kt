/*
 * Holds two composable lambdas as fields of an object, so the same instances can be passed into
 * slot parameters of other composables.
 */
package app.deleteaccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bitmap.BadgeImage
import com.beldevan.android.R
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize
import app.vitae.AppColorsLocal
import app.vitae.VitaeDefaults

object BadgeLambdas {
    /**
     * Its receiver is RowScope, so it can only be invoked from a Row-scoped slot. It draws the
     * exclamation drawable as a warning-colored badge of size XXXXS, indented from the start by
     * the spacingL read from VitaeDefaults.defaultLocal.
     */
    val badgeLambda: @Composable RowScope.() -> Unit = {
        BadgeImage(
            modifier = Modifier.padding(start = VitaeDefaults.defaultLocal.current.spacingL),
            painter = painterResource(id = R.drawable.i_exclamation),
            color = BadgeImageColor.WARNING,
            size = BadgeImageSize.XXXXS,
        )
    }

    /**
     * Draws the 16 dp logo icon tinted with the primary color. The color is read from
     * AppColorsLocal where the lambda is invoked, so the caller's theme decides the tint.
     */
    val badgeTitleLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.svg_head_logo),
            contentDescription = stringResource(R.string.IC001_TITLE_LOGO),
            modifier = Modifier
                .size(16.dp),
            tint = AppColorsLocal.current.primary
        )
    }
}
