/*
 * Keeps composable lambdas as object properties, so the same instances are reused wherever they
 * are passed, such as the divider that BottomSheetContent animates between header and footer.
 */
package app.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import app.vitae.AppColorsLocal

object SheetLambdas {
    val firstAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        HorizontalDivider()
    }
    /**
     * Unlike the first divider, this one fixes a 1 dp thickness and takes its colour from the app
     * palette read at composition.
     */
    val secondAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        HorizontalDivider(
            thickness = 1.dp,
            color = AppColorsLocal.current.greyLighter,
        )
    }

    /**
     * Draws a 12 dp badge icon whose label comes from a string resource, so screen readers
     * announce it.
     */
    val iconContent = @Composable {
        Icon(
            painter = painterResource(R.drawable.as_badge_white),
            contentDescription = stringResource(R.string.verification_badge),
            modifier = Modifier.size(12.dp),
        )
    }
}
