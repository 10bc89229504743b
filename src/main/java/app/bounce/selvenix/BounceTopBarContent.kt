package app.bounce.selvenix

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import app.buttons.TopBarIconButton

@Composable
internal fun BounceTopBarContent(viewModel: ApplyTunnelViewModel, onClose: () -> Unit) {
  // The flag is set only after onClose has run. Remembering the lambda keeps the button's onClick
  // stable across recompositions.
  val openVitaes = remember(viewModel, onClose) { {
    onClose()
    viewModel.openVitaesSection = true
  } }

  TopBarIconButton(onClick = openVitaes) {
    Icon(Icons.Default.Close, contentDescription = null)
  }
}
