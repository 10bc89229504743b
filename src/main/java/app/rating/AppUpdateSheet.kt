/*
 * Shows a bottom sheet asking the user to update the app, built on BaseSheet with a fixed icon,
 * texts and a store button. Tapping the button calls context.writeOpenStore() and then onClose,
 * while dismissing or cancelling only calls onClose. When the sheet leaves the composition, it
 * writes false through viewModel.updateManager.storeShouldBeUpdated on an IO coroutine.
 */
package app.rating

import com.beldevan.android.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dialog.BaseSheet
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.ViewModelHolder
import org.koin.androidx.compose.koinViewModel

@Composable
fun AppUpdateSheet(onClose: () -> Unit) {
    val context = LocalContext.current
    val viewModel = koinViewModel<ViewModelHolder>()

    Tracking.logScreenViewComposable(TrackingScreen.APP_UPDATE)
    // Keyed on Unit, so the effect is set up once each time the sheet enters the composition and
    // is not restarted on recomposition.
    DisposableEffect(Unit) {
        // Runs once the sheet leaves the composition.
        onDispose {
            // A new scope is created here, so the launched write is not cancelled along with the
            // sheet and can still finish after it is gone.
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.updateManager.storeShouldBeUpdated(false)
            }
        }
    }

    BaseSheet(
        icon = painterResource(id = R.drawable.ic_app_update),
        iconSize = 72f,
        title = stringResource(id = R.string.app_update_title),
        subtitle = stringResource(id = R.string.app_update_subtitle_1),
        text = stringResource(id = R.string.app_update_subtitle_2),
        buttonText = stringResource(id = R.string.open_gp_button_content_description_a11y),
        buttonContentDescription = null,
        onTapButton = {
            context.writeOpenStore()
            onClose()
        },
        onDismiss = { onClose() },
        onTapCancel = { onClose() },
    )
}
