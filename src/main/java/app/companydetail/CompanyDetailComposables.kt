/*
 * Two composable lambdas each draw a 12 dp icon tinted with the primary colour from
 * AppColorsLocal: one shows the warning drawable with the notice string as its description, the
 * other the share drawable labelled with the same share popup title used for the share chooser.
 */
package app.companydetail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import com.beldevan.android.R

val iconLabelLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_warning_icon),
        contentDescription = stringResource(R.string.annotation_notice),
        modifier = Modifier.size(12.dp),
        tint = AppColorsLocal.current.primary
    )
}

val shareLabelLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_share),
        contentDescription = stringResource(R.string.TRANSFER_SHARE_POPUP_TITLE),
        modifier = Modifier.size(12.dp),
        tint = AppColorsLocal.current.primary
    )
}
