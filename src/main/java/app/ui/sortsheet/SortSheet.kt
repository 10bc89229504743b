/*
 * Renders a bottom sheet with two sort choices, each a row of icon, title, subtitle and a
 * radio-style ring. SortBottomSheet keeps no state: the caller passes sortByRelevance, receives
 * choices through onToggleSort, and each option then calls onBack. SortOption lays out one row and
 * delegates the indicator to SortCheckmark, which draws nested circles inside a fixed 20dp box.
 */
package app.ui.sortsheet

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.dialog.TitledDialog as HWBottomSheetContent
import app.modifier.clickableOnceWithLabel
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun SortOption(
    painter: Painter,
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is the click target, and its children are separated by the large spacing
    // token.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnceWithLabel(null, onClick),
        horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingL),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon has no content description, so accessibility relies on the title and subtitle
        // texts.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // weight(1f) takes the width left after the icon and checkmark, which pushes the checkmark
        // to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingXs),
        ) {
            Text(
                text = title,
                style = LocalTypography.current.titleStyle,
            )
            Text(
                text = subtitle,
                style = LocalTypography.current.subtitleStyle,
            )
        }
        // SortCheckmark is a BoxScope extension, so it needs this Box. The Box is centered
        // vertically, while the icon and texts stay top-aligned.
        Box(modifier = Modifier.align(Alignment.CenterVertically)) {
            SortCheckmark(selected = selected)
        }
    }
}

/** Radio-style indicator: a filled ring when selected, a thin ring otherwise. */
@Composable
fun BoxScope.SortCheckmark(selected: Boolean) {
    AppColorsLocal.current.let { colors ->
        if (selected) {
            // Here 20dp minus 7dp padding on each side leaves a 6dp light center, so the primary
            // ring is 7dp thick.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(colors.primary)
                    .padding(7.dp)
                    .clip(CircleShape)
                    .background(colors.greyLightest)
                    .align(Alignment.Center)
            )
        } else {
            // Here 1dp padding leaves an 18dp light center inside a 1dp grey ring.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(colors.greyLight)
                    .padding(1.dp)
                    .clip(CircleShape)
                    .background(colors.greyLightest)
                    .align(Alignment.Center)
            )
        }
    }
}

@Composable
fun SortBottomSheet(
    sortByRelevance: Boolean,
    onToggleSort: (Boolean) -> Unit,
    relevanceDescription: String,
    dateDescription: String,
    onBack: () -> Unit,
) {
    // The title, spacing and onBack go positionally to TitledDialog, imported under this alias,
    // and the two options form its content.
    HWBottomSheetContent(
        stringResource(R.string.filters_hero_title),
        VitaeDefaults.current.spacing3xl,
        onBack,
    ) {
        // This option is shown selected when sortByRelevance is false. Clicking it reports false
        // and then calls onBack.
        SortOption(
            painter = painterResource(R.drawable.ic_sort_calendar),
            title = stringResource(R.string.filters_sort_relevance_label),
            subtitle = relevanceDescription,
            selected = !sortByRelevance,
            onClick = {
                onToggleSort(false)
                onBack()
            }
        )
        // This adds the same 3xl spacing between the two option rows.
        Spacer(Modifier.height(VitaeDefaults.current.spacing3xl))
        // This option is shown selected when sortByRelevance is true. Clicking it reports true and
        // then calls onBack.
        SortOption(
            painter = painterResource(R.drawable.vitae_icon_left),
            title = stringResource(R.string.sort_bottom_sheet_date_option_title),
            subtitle = dateDescription,
            selected = sortByRelevance,
            onClick = {
                onToggleSort(true)
                onBack()
            }
        )
    }
}
