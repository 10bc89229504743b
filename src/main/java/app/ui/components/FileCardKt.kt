/*
 * Draws a file row: an optional one-line title above a bordered row. The row holds a file icon,
 * the file name cut with an ellipsis, and then either a small progress spinner or the primary
 * action button, followed by an optional warning button. The composable holds no state of its own.
 * Which controls appear depends only on isLoading and showSecondaryAction, and taps go straight to
 * the caller's callbacks.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.ActionIconButton
import app.account.ComposeHelpers
import loading.HWCircularProgressIndicator
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth

@Composable
@Suppress("LongParameterList")
fun FileCard(
    title: String?,
    fileName: String,
    showSecondaryAction: Boolean,
    isLoading: Boolean,
    onSecondaryAction: () -> Unit = {},
    onPrimaryAction: () -> Unit
) {
    // Spacing values come from a composition local, so they follow whatever dimensions the
    // enclosing theme provides.
    val dims = VitaeDefaults.defaultLocal.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dims.small)
    ) {
        // A null title drops the label entirely rather than leaving an empty line, so no spacedBy
        // gap appears above the row either.
        if (title != null) {
            Text(
                text = title,
                maxLines = 1,
                style = LocalTypography.current.body
            )
        }
        // The row has a fixed 44dp height and start padding only, so the end has no padding and
        // the trailing buttons sit against the right border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .border(1.dp, AppColorsLocal.current.border, RoundedCornerShape(8.dp))
                .padding(start = dims.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(2131165332),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppColorsLocal.current.iconTint
            )
            Spacer(modifier = Modifier.size(dims.medium))
            // weight(1f) gives the name all the width left after the icon, spacers and buttons, so
            // a long name is cut with an ellipsis instead of pushing the buttons out of the row.
            Text(
                text = fileName,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.body
            )
            Spacer(modifier = Modifier.size(dims.medium))
            // While loading, the primary button is replaced rather than disabled, so
            // onPrimaryAction cannot fire. The 48dp box holds the spinner centred in place of the
            // button.
            if (isLoading) {
                Box(modifier = Modifier.size(48.dp)) {
                    HWCircularProgressIndicator(
                        color = AppColorsLocal.current.primary,
                        modifier = Modifier
                            .size(18.dp)
                            .align(Alignment.Center),
                        strokeWidth = HWCircularProgressIndicatorStrokeWidth.THIN
                    )
                }
            } else {
                ActionIconButton(onClick = onPrimaryAction) {
                    Icon(
                        painter = painterResource(R.drawable.ic_app),
                        tint = AppColorsLocal.current.primary,
                        contentDescription = ComposeHelpers.stringResource(R.string.iconDescription_addRestore),
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            // This button does not depend on isLoading, so it stays tappable while the spinner is
            // shown.
            if (showSecondaryAction) {
                ActionIconButton(onClick = onSecondaryAction) {
                    Icon(
                        painter = painterResource(R.drawable.ic_warning2),
                        tint = AppColorsLocal.current.primary,
                        contentDescription = ComposeHelpers.stringResource(R.string.iconDescription_warning),
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
        }
    }
}
