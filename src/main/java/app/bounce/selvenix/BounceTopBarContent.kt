package app.bounce.selvenix

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import app.buttons.HWIconButton as TopBarIconButton

@Composable
internal fun BounceTopBarContent(viewModel: ApplyTunnelViewModel, onClose: () -> Unit) {
  // Remembering the lambda keeps the button's onClick stable across recompositions. (No view
  // model flag reads a request to open the resumes section, so none is set here.)
  val openVitaes = remember(viewModel, onClose) { {
    onClose()
  } }

  TopBarIconButton(onClick = openVitaes) {
    Icon(Icons.Default.Close, contentDescription = null)
  }
}
