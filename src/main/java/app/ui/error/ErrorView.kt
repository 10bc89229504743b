package app.ui.error

import androidx.compose.runtime.Composable
import app.loading.ScreenState
import app.loading.ScreenStateContent
import com.beldevan.android.R

/** The loading error layout: back to the previous screen or try again. */
@Composable
fun ErrorView(onBack: () -> Unit, onRetry: () -> Unit) {
    ScreenStateContent(
        ScreenState.Error(Exception(), content = R.string.data_loading_error_general),
        onOutlineClick = onBack,
        onPrimaryClick = onRetry,
    ) {}
}
