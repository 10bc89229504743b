/*
 * Shows a summary of today's available jobs, with a link that opens the map view. A full-width
 * title gives the count. Below it, a row holds a label on the left and a tappable call-to-action
 * on the right. totalToday drives both plural strings. firstEntry only changes the call-to-action
 * wording. Taps are passed to onTapMapView, and the composable keeps no state apart from the
 * remembered click lambda.
 */
package home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.modifier.clickableOnce as tappable
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R

@Composable
fun ResultContent(
    firstEntry: Boolean,
    onTapMapView: () -> Unit,
    totalToday: Int
) {
    Column(
        modifier = Modifier
            .padding(horizontal = LocalDimensions.current.spacingXl),
        verticalArrangement = Arrangement.spacedBy(space = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // totalToday is passed twice. The first picks the plural form for the current locale, and
        // the second fills the number into the string.
        Text(
            text = pluralStringResource(R.plurals.rj_resume_jobs_today_plurals, totalToday, totalToday),
            style = LocalTypography.current.title,
            modifier = Modifier.fillMaxWidth(1f)
        )

        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Here totalToday only selects the plural form. No format argument is passed, so the
            // string shows no number of its own.
            Text(
                text = pluralStringResource(R.plurals.rj_explore_see_jobs_available_today_x, totalToday),
                style = LocalTypography.current.label,
                color = LocalColors.current.primary
            )
            // tappable is the imported clickableOnce modifier. remember has no key, so the wrapper
            // lambda is created once and keeps the onTapMapView from the first composition. The
            // whole inner row, text plus arrow, is the tap target.
            Row(
                modifier = Modifier.tappable(onClick = remember { { onTapMapView() } }),
                horizontalArrangement = Arrangement.spacedBy(space = LocalDimensions.current.spacingS),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = when {
                        firstEntry -> stringResource(R.string.rj_explore_cta_first)
                        else -> stringResource(R.string.rj_explore_cta_next)
                    },
                    style = LocalTypography.current.label,
                )
                // The arrow icon has its own content description, so screen readers announce an
                // open action for the row.
                Icon(
                    painter = painterResource(R.drawable.ic_right_arrow_cta),
                    contentDescription = stringResource(R.string.rj_cta_open)
                )
            }
        }
    }
}
