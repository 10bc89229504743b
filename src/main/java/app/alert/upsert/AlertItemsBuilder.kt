/*
 * Renders one of two composable pieces chosen by the integer variant: 0 shows a success snackbar
 * with a bell icon, any other value shows a padded empty state. The untyped content argument is
 * cast differently in each branch, so callers must pair variant 0 with a MutableState and every
 * other variant with a Modifier, or the cast throws ClassCastException during composition.
 */
package app.alert.upsert

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.stringResource
import app.companydetail.EmptyState
import app.offers.detail.ResetPickerAction
import app.vitae.AppColorsLocal
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import snackbar.SnackbarTheme
import snackbar.SnackbarView

// Variant 0 holds a MutableState to reset on dismiss, the other variant holds the Modifier of the empty state
class AlertItemsBuilder(
    private val variant : Int,
    private val content :  Any
) {
    @Composable
    operator fun invoke(contentScope : Any) {
        when (variant) {
            0 -> {
                val painter = painterResource(id = R.drawable.hw_drawable_alert_bell)
                val snackbarMessage = AnnotatedString(stringResource(R.string.alerts_save_success))
                val styleSnackbarTheme = SnackbarTheme(
                    background = AppColorsLocal.current.primaryLightest,
                    content = AppColorsLocal.current.text,
                    actionStyle = HWButtonStyle.S_OUTLINE
                )
                // remember with no key builds the ResetPickerAction once for this call site, so
                // SnackbarView gets the same dismiss callback on each recomposition, bound to the
                // state captured the first time.
                val dismissAction =
                    remember { ResetPickerAction(content as MutableState<*>, 2) }
                SnackbarView(
                    painter = painter,
                    message = snackbarMessage,
                    theme = styleSnackbarTheme,
                    false,
                    onDismiss = dismissAction
                )
            }
            else -> {
                // The caller's modifier comes first and the theme paddings are chained after it,
                // so the top and horizontal spacing sit inside whatever size or padding the caller
                // already applied.
                EmptyState(
                    modifier = (content as Modifier)
                        .padding(top = VitaeDefaults.defaultLocal.current.spacing3xl)
                        .padding(horizontal = VitaeDefaults.defaultLocal.current.spacing2xl)
                )
            }
        }
    }
}
