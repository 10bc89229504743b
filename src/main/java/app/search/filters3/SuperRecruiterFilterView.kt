/*
 * Draws the super recruiter settings section: an accent-coloured icon with a title, a row with a
 * label and a switch, and a caption below. It holds no state of its own. switchChecked comes from
 * the caller, and each toggle is passed straight to onSuperRecruiterUpdated. The switch therefore
 * shows a new position only after the caller supplies the updated value on recomposition.
 */
package app.search.filters3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import theme.HwTheme as AppTheme
import androidx.compose.material3.Switch

@Composable
fun SuperRecruiterSection(
    switchChecked: Boolean,
    onSuperRecruiterUpdated: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_super_recruiter),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.accent
            )
            Text(
                text = stringResource(R.string.superrecruiter_settings),
                style = AppTheme.typography.title,
                color = AppTheme.colors.accent,
                modifier = Modifier.padding(start = AppTheme.dimensions.horizontalPadding)
            )
        }
        // The label takes the remaining width through its weight, which pushes the switch to the
        // end of the row; this row and the caption below both get the theme's vertical padding on
        // top.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.dimensions.verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.show_only_super_recruiter_jobs),
                style = AppTheme.typography.body
            )
            Switch(
                modifier = Modifier.padding(start = AppTheme.dimensions.horizontalPadding),
                checked = switchChecked,
                onCheckedChange = { onSuperRecruiterUpdated(it) },
            )
        }
        // The caption fills the full width, so a long description wraps across the whole section.
        Text(
            text = stringResource(R.string.show_super_recruiter_description),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.secondaryText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.dimensions.verticalPadding),
        )
    }
}
