package statusbar

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.beldevan.android.core.models.response.OfferResponseStatus

/**
 * While the response screen shows, the status bar icons are dark (the header behind them is a light
 * status colour); they are restored on leaving.
 */
@Composable
fun StatusBarEffect(status: OfferResponseStatus) {
    val view = LocalView.current
    DisposableEffect(status) {
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        val before = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = true
        onDispose { if (before != null) controller?.isAppearanceLightStatusBars = before }
    }
}
