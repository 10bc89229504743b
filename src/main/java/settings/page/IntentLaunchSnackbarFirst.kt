/*
 * Shows a snackbar above the bottom bar with a fixed string resource and the outlined file icon;
 * SettingsPage calls it when the launched intent returns RESULT_OK.
 */
package settings.page

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

internal suspend fun showIntentLaunchSnackbarFirst(snackbarHostState: HwSnackbarHostState, context: Context) {
    snackbarHostState.showSnackbar(
        message = AnnotatedString(context.getString(2131756010)),
        icon = com.beldevan.android.R.drawable.ds_ic_file_outline,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR
    )
}
