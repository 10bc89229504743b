/*
 * Lays out a titled group of settings as a full-width column. The title sits at the top with
 * horizontal inset, a medium gap follows, then the caller's content. A large bottom padding keeps
 * consecutive sections apart.
 */
package settings.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

@Composable
fun SettingsSection(
    title: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = LocalDimensions.current.spacing4xl
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Only the title gets start and end padding, so the content is laid out edge to edge and
        // must add its own horizontal inset.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalDimensions.current.spacingL,
                    end = LocalDimensions.current.spacingL
                ),
            text = title,
            style = LocalTypography.current.titleStyle
        )

        Spacer(Modifier.height(LocalDimensions.current.spacingM))

        // Content is emitted inside the Column, so several children stack downward from the top.
        content()
    }
}
