/*
 * Renders the sign-in alternative block: an "or" separator row followed by a centred Google button
 * whose enabled and loading flags both come from the single AuthLoadingState argument. Taps are
 * not handled here; they go straight to the caller's onTapGoogle callback.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import com.beldevan.android.R as Res
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.AuthLoadingState

@Composable
internal fun GoogleSignInButton(
    loadingState: AuthLoadingState,
    onTapGoogle: () -> Unit,
) {
    // Full-width column in which spacingL separates the divider row from the button.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingL),
    ) {
        // The divider row is centred horizontally, with spacingM gaps between its three children
        // and spacingL padding above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalSpacing.current.spacingL),
            horizontalArrangement = Arrangement.spacedBy(
                space = LocalSpacing.current.spacingM,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed 50dp lines keep the separator short on any screen width, and the same grey is
            // used for both lines and the text.
            HorizontalDivider(
                modifier = Modifier.width(50.dp),
                thickness = 1.dp,
                color = AppColorsLocal.current.grey
            )
            Text(
                text = stringResource(Res.string.login_or),
                color = AppColorsLocal.current.grey,
                style = LocalTypography.current.body,
            )
            HorizontalDivider(
                modifier = Modifier.width(50.dp),
                thickness = 1.dp,
                color = AppColorsLocal.current.grey
            )
        }
        // Enabled only while nothing is loading or Google itself is loading, so another method's
        // sign-in in progress disables it. GOOGLE gives enabled=true and loading=true, NONE gives
        // enabled=true and loading=false, and any other state gives enabled=false and
        // loading=false.
        HWButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(Res.string.settings_google_sign_in),
            leadingIcon = painterResource(Res.drawable.ic_google),
            onClick = onTapGoogle,
            style = HWButtonStyle.M_PRIMARY,
            enabled = loadingState == AuthLoadingState.NONE || loadingState == AuthLoadingState.GOOGLE,
            loading = loadingState == AuthLoadingState.GOOGLE,
        )
    }
}
