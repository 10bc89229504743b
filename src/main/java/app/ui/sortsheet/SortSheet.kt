package app.ui.sortsheet

import K0.x0_2
import androidx.compose.ui.res.painterResource
import V.Text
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.account.ComposeHelpers
import app.dialog.HWBottomSheetContent
import app.modifier.clickableOnceWithLabel
import app.offer.ui.ActionCallback
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import w0.Painter

/**
 * One selectable row with an icon, a title over a subtitle, and a trailing indicator. The whole
 * row is the click target.
 */
@Composable
fun SortOption(
    painter: Painter,
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The callback is remembered on onClick and this handler, so clickableOnceWithLabel gets the
    // same instance across recompositions until either changes.
    val actionHandler = x0_2.j_3.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnceWithLabel(null, remember(onClick, actionHandler) { ActionCallback(actionHandler, onClick) }),
        horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.local.current.spacingL),
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(VitaeDefaults.local.current.spacingXs),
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
        // Children align to the top so a multi-line subtitle stays under the title; only the
        // indicator is centred vertically.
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
            // Selected: 7dp padding inside 20dp leaves a 6dp light dot in a 7dp primary ring.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(colors.primary)
                    .padding(7.dp)
                    .clip(CircleShape)
                    .background(colors.greyXlight)
                    .align(Alignment.Center)
            )
        } else {
            // Unselected: 1dp padding leaves an 18dp light centre in a 1dp grey ring.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(colors.greyLight)
                    .padding(1.dp)
                    .clip(CircleShape)
                    .background(colors.greyXlight)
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
    // Each option passes its value to onToggleSort and then closes the sheet through onBack.
    HWBottomSheetContent(
        ComposeHelpers.stringResource(R.string.filters_hero_title),
        VitaeDefaults.local.current.spacing3xl,
        onBack,
    ) {
        // Each option is marked selected exactly when sortByRelevance equals the value it passes:
        // false here, true below.
        SortOption(
            painter = painterResource(R.drawable.ic_sort_calendar),
            title = ComposeHelpers.stringResource(R.string.filters_sort_relevance_label),
            subtitle = relevanceDescription,
            selected = !sortByRelevance,
            onClick = {
                onToggleSort(false)
                onBack()
            }
        )
        Spacer(Modifier.height(VitaeDefaults.local.current.spacing3xl))
        SortOption(
            painter = painterResource(R.drawable.vitae_icon_left),
            title = ComposeHelpers.stringResource(R.string.sort_bottom_sheet_date_option_title),
            subtitle = dateDescription,
            selected = sortByRelevance,
            onClick = {
                onToggleSort(true)
                onBack()
            }
        )
    }
}
