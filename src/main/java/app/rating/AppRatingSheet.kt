/*
 * Shows the app rating bottom sheet. AppRatingSheet gets its view model from Koin, records the
 * screen view and hands two callbacks to AppRatingSheetContent. That composable holds the current
 * AppRatingStep and picks the title, message and button texts from it. Dismissing notifies the
 * view model before closing; liking the app shows a short snackbar and closes.
 */
package app.rating

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.dialog.HWBottomSheetWithDefaultStyle
import app.tracking2.Tracking
import viewmodel.sheets.AppRatingSheetViewModel
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarDuration
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun AppRatingSheet(
    snackbarHostState: SnackbarHostState,
    onClose: () -> Unit
) {
    val viewModel: AppRatingSheetViewModel = koinViewModel()
    // The context is read during composition so the coroutine can resolve the snackbar text later.
    val context = LocalContext.current
    Tracking.TrackScreen(TrackingScreen.RATE_APP_SHEET)
    AppRatingSheetContent(
        onDismissed = {
            viewModel.onDismissed()
            onClose()
        },
        onUserLikesApp = {
            viewModel.viewModelScope.launch {
                // The snackbar is launched in the view model's scope, and onClose runs right after
                // the launch without waiting for the snackbar to finish.
                snackbarHostState.showSnackbar(
                    AnnotatedString(context.getString(R.string.rating_snack_max_confirm)),
                    icon = R.drawable.ic_info_shape,
                    duration = SnackbarDuration.Short,
                    position = HwSnackbarPosition.BOTTOM,
                )
            }
            onClose()
        },
    )
}

@Composable
fun AppRatingSheetContent(
    onDismissed: () -> Unit,
    onUserLikesApp: () -> Unit,
) {
    val context = LocalContext.current
    // The step is remembered across recompositions and starts at IS_APP_LIKED. Each remember below
    // is keyed on it, so the four texts are chosen again only when the step changes.
    val step = remember { mutableStateOf(AppRatingStep.IS_APP_LIKED) }
    // Texts depend on the current step of the sheet
    val titleRes = remember(step.value) {
        when (step.value) {
            AppRatingStep.IS_APP_LIKED -> 2131755083
            else -> 2131755078
        }
    }
    val messageRes = remember(step.value) {
        when (step.value) {
            AppRatingStep.IS_APP_LIKED -> 2131755084
            else -> 2131755080
        }
    }
    val confirmRes = remember(step.value) {
        when (step.value) {
            AppRatingStep.IS_APP_LIKED -> 2131755086
            else -> 2131755081
        }
    }
    val cancelRes = remember(step.value) {
        when (step.value) {
            AppRatingStep.IS_APP_LIKED -> 2131755082
            else -> 2131755077
        }
    }
    // The first lambda is the like path and the second is the dismiss path. Both reset the step to
    // IS_APP_LIKED before calling out, while the last argument passes onDismissed directly with no
    // reset.
    HWBottomSheetWithDefaultStyle(
        painterResource(2131165408),
        72f,
        stringResource(titleRes),
        stringResource(messageRes),
        stringResource(confirmRes),
        stringResource(cancelRes),
        null,
        {
            step.value = AppRatingStep.IS_APP_LIKED
            onUserLikesApp()
        },
        {
            step.value = AppRatingStep.IS_APP_LIKED
            onDismissed()
        },
        onDismissed,
    )
}
