/*
 * Draws one 24dp network icon from a button state's drawable id and uses its string id as the
 * content description for accessibility.
 */
package app.companydetail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun NetworkButtonComposable(networkButtonState: CompanyDetailNetworkButtonState) {
    Icon(
        painter = painterResource(id = networkButtonState.iconId),
        contentDescription = stringResource(id = networkButtonState.labelId),
        modifier = Modifier
            .size(24.dp)
    )
}
