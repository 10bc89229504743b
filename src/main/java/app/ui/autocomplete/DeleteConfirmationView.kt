/*
 * Renders a full-width deletion confirmation panel with a title row, an optional message, a
 * destructive delete button and an outline cancel button. Every dismissal path calls goBack: the
 * close icon, the cancel button and the system back gesture. Only the delete button calls
 * onDelete. Colors, spacing and typography all come from AppUiHelper's current values.
 */
package app.ui.autocomplete

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.ui.util.AppUiHelper
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun DeleteConfirmationContent(
    deletionTitle: String,
    additionalMessage: String? = null,
    enabled: Boolean,
    goBack: () -> Unit,
    onDelete: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppUiHelper.currentColors.background)
    ) {
        // Top alignment keeps the close icon level with the first line of the title when a long
        // title wraps onto several lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = deletionTitle,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = AppUiHelper.currentDimensions.contentPadding, top = AppUiHelper.currentDimensions.contentPadding),
                style = AppUiHelper.currentTypography.title,
            )
            HWIconButton(
                onClick = { goBack() },
                modifier = Modifier.padding(top = AppUiHelper.currentDimensions.spacingS, end = AppUiHelper.currentDimensions.spacingS),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            )
        }
        // A null message skips this Text and its padding entirely. An empty string still adds a
        // blank Text with top padding.
        additionalMessage?.let {
            Text(
                text = additionalMessage,
                modifier = Modifier
                    .padding(
                        start = AppUiHelper.currentDimensions.contentPadding,
                        end = AppUiHelper.currentDimensions.contentPadding,
                        top = AppUiHelper.currentDimensions.contentPadding
                    ),
                style = AppUiHelper.currentTypography.body,
            )
        }
        // enabled gates only the delete action. The cancel button below has no enabled flag, so
        // the user can always leave.
        HWButton(
            text = stringResource(2131755250),
            enabled = enabled,
            style = HWButtonStyle.L_ERROR,
            onClick = { onDelete() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppUiHelper.currentDimensions.contentPadding)
                .padding(top = AppUiHelper.currentDimensions.contentPadding, bottom = AppUiHelper.currentDimensions.spacingS)
        )
        HWButton(
            text = stringResource(2131755207),
            style = HWButtonStyle.L_OUTLINE,
            onClick = { goBack() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppUiHelper.currentDimensions.contentPadding)
                .padding(bottom = AppUiHelper.currentDimensions.spacingS)
        )
    }
    // While this content is composed, the system back press is intercepted and routed to goBack
    // instead of the default back handling.
    BackHandler { goBack() }
}
