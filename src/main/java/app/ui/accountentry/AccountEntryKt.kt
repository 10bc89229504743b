/*
 * Shows a scrollable entry screen with a logo, a title and a message above two equal-width
 * buttons, and passes each button tap straight to the caller's callback. The screen keeps no state
 * of its own beyond its scroll position. Spacing and text styles are read from composition locals,
 * so they follow whatever theme provides them.
 */
package app.ui.accountentry

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.buttons.HWButton
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography

import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * The caller decides where each tap leads: create-account taps go to onTapToCreateAccount and
 * sign-in taps go to onTapToLogin, once per click.
 */
@Composable
fun AccountEntry(
    onTapToCreateAccount: () -> Unit,
    onTapToLogin: () -> Unit) {
    // Padding is applied before the scroll, so the horizontal margins stay fixed while the content
    // scrolls vertically when it is taller than the viewport, for example on a short screen or
    // with large font scaling.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalSpacing.current.spacing2xl)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null content description marks the logo as decorative, so accessibility services
        // skip it.
        Image(
            painter = painterResource(R.drawable.hwapp),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.spacingL))
        Text(
            stringResource(R.string.account_entry_title),
            style = LocalTypography.current.titleStyle
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.spacingS))
        Text(
            stringResource(R.string.account_entry_message),
            style = LocalTypography.current.bodyStyle
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.spacing3xl))
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingL)
        ) {
            // Both buttons have weight 1f, so they split the row width equally after the spacingL
            // gap, whatever the length of their labels.
            HWButton(
                text = stringResource(R.string.createAccount),
                style = HWButtonStyle.M_PRIMARY,
                modifier = Modifier.weight(1f),
                onClick = onTapToCreateAccount
            )
            HWButton(
                text = stringResource(R.string.alreadyAccount),
                style = HWButtonStyle.M_PRIMARY,
                modifier = Modifier.weight(1f),
                onClick = { onTapToLogin() }
            )
        }
    }
}
