/*
 * Lays out a vertical column of icon-and-text rows, one per CompanyDetailClassicWhoAreWeItemState.
 * Rows are separated by the theme's large spacing, and the small spacing separates icon from text.
 */
package app.companydetail.classic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import app.vitae.VitaeDefaults
import app.vitae.LocalTypography

@Composable
fun WhoAreWeSection(
    items: ArrayList<CompanyDetailClassicWhoAreWeItemState>,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingL),
    ) {
        // Rows follow list order; an empty list leaves an empty Column.
        items.forEach { item ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingS),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription makes the icon decorative for accessibility, so the
                // text alone carries the meaning.
                Icon(
                    painter = painterResource(id = item.iconId),
                    contentDescription = null,
                )
                Text(
                    text = item.value,
                    style = LocalTypography.current.body,
                )
            }
        }
    }
}
