/*
 * Shows a tappable header with a title, a circular count badge when any items are selected, and a
 * trailing icon. Below it comes a text preview built from the names of at most three selected
 * items. The whole header row is one click target that calls onTapToOpen. The preview is rebuilt
 * from the list on each recomposition.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.referential.ReferentialNode as NamedItem
import app.modifier.clickableOnce as defaultTouchSurface
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

@Composable
fun SelectedItemsSummary(
    listSelectedItems: List<NamedItem>,
    title: String,
    onTapToOpen: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only the header row carries the tap handler, so the name preview below it is not
        // clickable.
        Row(
            modifier = Modifier.defaultTouchSurface(onClick = { onTapToOpen() }),
            horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.defaultLocal.current.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = LocalTypography.current.title
            )
            if (listSelectedItems.isNotEmpty()) {
                // Badge with the number of selected items
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(AppColorsLocal.current.primary),
                    contentAlignment = Alignment.Center
                ) {
                    // The count is not capped, so a count of 120 prints three digits inside the
                    // fixed 20dp circle.
                    Text(
                        text = listSelectedItems.size.toString(),
                        color = AppColorsLocal.current.white,
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.badge
                    )
                }
            } else {
                // This spacer stands in for the badge when nothing is selected. With spacedBy on
                // both sides, the gap between the title and the icon becomes three medium units.
                Spacer(modifier = Modifier.size(VitaeDefaults.defaultLocal.current.medium))
            }
            Icon(
                painter = painterResource(2131165297),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = AppColorsLocal.current.primary
            )
        }
        // An empty list renders nothing below the header.
        if (listSelectedItems.isNotEmpty()) {
            // At most the first three item names are listed
            val placeholder = (if(listSelectedItems.size > 3)
                listSelectedItems.subList(
                    fromIndex = 0,
                    toIndex = 3
                )
            else
                listSelectedItems)
                .joinToString(
                    separator = " • ",
                    transform = { it.getName() }
                )
            // With five items named A to E, the text is "A • B • C ...". Exactly three items give
            // "A • B • C" with no trailing dots, because the check is strictly greater than three.
            Text(
                text = if (listSelectedItems.size > 3) "$placeholder ..." else placeholder,
                style = LocalTypography.current.body
            )
        }
    }
}
