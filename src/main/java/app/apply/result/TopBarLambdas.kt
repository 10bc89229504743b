/*
 * Holds two composable lambdas for a top bar, a title and a tinted icon; each reads spacing,
 * typography or colour from composition locals only when invoked.
 */
package app.apply.result

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.LocalDimensions as defaultLocal
import com.beldevan.android.R

object TopBarLambdas {

    /**
     * The RowScope receiver lets a row-based top bar slot call it; the title is indented at its
     * start by the theme's large spacing.
     */
    val titleLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.apply_complete_title),
            modifier = Modifier.padding(
                start = defaultLocal.current.spacingL,
            ),
            style = LocalTypography.current.titleStyle,
        )
    }

    /**
     * A fixed 12 dp icon tinted with the theme primary colour, with a string-resource content
     * description for screen readers.
     */
    val iconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_more_hor_alt),
            contentDescription = stringResource(
                R.string.accessibility_web_back_off,
            ),
            modifier = Modifier.size(12.dp),
            tint = AppColorsLocal.current.primary,
        )
    }
}
