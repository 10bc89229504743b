/*
 * Shows the second snackbar above the bottom bar, with another string resource and the filled file
 * icon; SettingsPage calls it for any result code other than RESULT_OK.
 */
package settings.page

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

internal suspend fun showIntentLaunchSnackbarSecond(snackbarHostState: HwSnackbarHostState, context: Context) {
    snackbarHostState.showSnackbar(
        message = AnnotatedString(context.getString(2131756011)),
        icon = com.beldevan.android.R.drawable.ds_ic_file,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR
    )
}
