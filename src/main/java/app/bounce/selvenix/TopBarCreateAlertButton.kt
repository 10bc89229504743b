package app.bounce.selvenix

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.buttons.HWIconButton
import com.beldevan.android.vm.apply.ApplyTunnelViewModel

/** Back arrow, shown when the previous bounces were skipped (the tunnel can go back to them). */
@Composable
internal fun TopBarCreateAlertButton(showCreate: Boolean, viewModel: ApplyTunnelViewModel, navController: NavController) {
    if (showCreate) {
        HWIconButton(onClick = { onTopBarActionClick(viewModel, navController) }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
