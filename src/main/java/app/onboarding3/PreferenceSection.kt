/*
 * Builds a settings panel out of preference rows. PreferenceItem lays out one row: a title with
 * either a switch or a fixed caption beside it, and description text underneath. SettingsContent
 * stacks an intro text, one switchable row, an icon container used as a separator, a second row
 * with its switch hidden, and a save button. The caller owns isRequired and scrollState. After
 * onSwitchToggle fires, the caller must recompose with the new isRequired for the switch to
 * change.
 */
package app.onboarding3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.buttons.HWButton
import com.beldevan.android.vitae.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.ui.components2.IconContainer
import app.ui.components2.renderSwitch
import app.vitae.AppColorsLocal
import app.vitae.VitaeDefaults
import app.vitae.LocalTypography

/**
 * checked and onCheckedChange matter only when hideSwitch is false. With the defaults, the switch
 * shows unchecked and does nothing when tapped.
 */
@Composable
fun PreferenceItem(
    title: String,
    text: String,
    hideSwitch: Boolean,
    checked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(VitaeDefaults.defaultLocal.current.spacingXs),
        modifier = Modifier
            .fillMaxWidth(1f)
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(1f)
        ) {
            // weight(1f) gives the title all the width left after the trailing switch or caption
            // is measured, which pushes that element to the end. Because the weighted child takes
            // the leftover space, SpaceEvenly has nothing to distribute.
            Text(
                style = LocalTypography.current.subtitle,
                text = title,
                modifier = Modifier
                    .weight(1f)
            )

            // A fixed single-line label takes the switch's place when the switch is hidden
            if (hideSwitch) {
                Text(
                    color = AppColorsLocal.current.grey,
                    style = LocalTypography.current.caption,
                    maxLines = 1,
                    text = stringResource(id = R.string.native_),
                )
            } else {
                // A null callback becomes an empty lambda, so the switch still renders but taps
                // are ignored.
                renderSwitch(
                    checked = checked,
                    onCheckedChange = onCheckedChange ?: {},
                    modifier = Modifier.height(24.dp)
                )
            }
        }
        Text(
            color = AppColorsLocal.current.textSecondary,
            style = LocalTypography.current.body,
            text = text,
        )
    }
}

@Composable
fun SettingsContent(
    onTapSave: () -> Unit,
    onSwitchToggle: (Boolean) -> Unit,
    isRequired: Boolean,
    scrollState: ScrollState,
    contentPadding: PaddingValues
) {
    // The scroll state is passed in, so the caller can read or restore the position. Padding comes
    // after verticalScroll, so it belongs to the scrolled content and moves with it.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(contentPadding)
    ) {
        Text(
            style = LocalTypography.current.body,
            text = stringResource(id = R.string.netOpOpt),
        )
        Spacer(Modifier.height(VitaeDefaults.defaultLocal.current.spacingL))
        // remember keeps one lambda instance across recompositions, so PreferenceItem gets the
        // same callback object on each pass. The row's checked state mirrors isRequired.
        PreferenceItem(
            stringResource(id = R.string.scroll),
            stringResource(id = R.string.netOpUsr),
            false,
            checked = isRequired,
            onCheckedChange = remember { { isChecked: Boolean -> onSwitchToggle(isChecked) } }
        )
        IconContainer(
            Modifier.padding(
                vertical = VitaeDefaults.defaultLocal.current.spacingL
            )
        )
        // Passing true hides the switch and shows the fixed caption, so checked and the callback
        // keep their defaults.
        PreferenceItem(
            stringResource(id = R.string.probe_title),
            stringResource(id = R.string.redlineText),
            true
        )
        Spacer(Modifier.height(VitaeDefaults.defaultLocal.current.spacingXl))
        // The modifier is the first positional argument here, and the label text is the second.
        HWButton(
            Modifier.fillMaxWidth(1f),
            stringResource(id = R.string.storeKey),
            style = HWButtonStyle.L_PRIMARY,
            onClick = onTapSave
        )
    }
}
