/*
 * Supplies the two composable slots that DeleteAccountScreen passes to its top bar: the leading
 * arrow and the logo shown inside the icon button.
 */
package app.deleteaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import app.vitae.AppColorsLocal

object TopBarLambdas {
    /**
     * Its receiver is BoxScope, so it must be called inside a box slot. The 28 dp arrow has no
     * content description, which leaves it out of accessibility reading.
     */
    val iconLambda: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.topbar_arrow_l),
            modifier = Modifier.size(28.dp),
            contentDescription = null
        )
    }

    /**
     * Unlike the arrow, the logo carries a content description string.
     */
    val titleLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.svg_head_logo),
            contentDescription = stringResource(R.string.IC001_TITLE_LOGO),
            modifier = Modifier
                .size(16.dp),
            tint = AppColorsLocal.current.primary
        )
    }
}
