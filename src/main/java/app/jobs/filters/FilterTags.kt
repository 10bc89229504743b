/*
 * Shows a horizontally scrolling row of four job filter tags: filters, contracts, salary and super
 * recruiter. The caller owns all state and passes in counts, flags and tap callbacks. The row only
 * maps these onto drawTagWithBadge and hands each callback straight to its tag's onClick, so
 * nothing changes on screen until the caller recomposes with new values.
 */
package app.jobs.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.tags.drawTagWithBadge
import app.vitae.LocalDimensions as AppSpacingLocal
import com.beldevan.android.vitae.R
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
fun FilterTags(
    filtersCount: Int,
    contractsCount: Int,
    salarySelected: Boolean,
    superRecruiterSelected: Boolean,
    onTapOnFiltersButton: () -> Unit,
    onTapOnContractsButton: () -> Unit,
    onTapOnSalaryButton: () -> Unit,
    onTapOnSuperRecruiterButton: () -> Unit,
) {
    // Item padding gives the first and last tags a spacingL inset from the row edges, the same as
    // the gap set here between tags. Because the padding sits on the items, it scrolls away with
    // them.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(AppSpacingLocal.current.spacingL),
        modifier = Modifier.fillMaxWidth()
    ) {
        item {
            drawTagWithBadge(
                modifier = Modifier.padding(start = AppSpacingLocal.current.spacingL),
                text = stringResource(id = R.string.filters_tag),
                count = filtersCount,
                isSelected = false,
                isClickable = true,
                leadingIcon = painterResource(id = R.drawable.ic_filters_tag),
                tagStyle = HWTagStyle.S_PRIMARY,
                onClick = onTapOnFiltersButton
            )
        }

        item {
            // Only the filters and super recruiter tags set a leading icon; this one and salary
            // pass none.
            drawTagWithBadge(
                text = stringResource(R.string.contracts_tag),
                count = contractsCount,
                isSelected = false,
                isClickable = true,
                tagStyle = HWTagStyle.S_PRIMARY,
                onClick = onTapOnContractsButton
            )
        }

        item {
            // Salary is a yes/no filter, so it becomes a count of 1 when selected and 0 otherwise.
            // As on the two tags before it, isSelected stays false here.
            drawTagWithBadge(
                text = stringResource(R.string.salary_tag),
                count = if (salarySelected) 1 else 0,
                isSelected = false,
                isClickable = true,
                tagStyle = HWTagStyle.S_ATTRACTIVE,
                onClick = onTapOnSalaryButton
            )
        }

        // This is the only tag whose badge visibility follows state, and it passes no count.
        item {
            drawTagWithBadge(
                modifier = Modifier.padding(end = AppSpacingLocal.current.spacingL),
                text = stringResource(id = R.string.super_recruiter_tag),
                isSelected = superRecruiterSelected,
                isClickable = true,
                leadingIcon = painterResource(id = R.drawable.ic_super_recruiter_tag),
                tagStyle = HWTagStyle.S_SUPER_RECRUITER,
                onClick = onTapOnSuperRecruiterButton
            )
        }
    }
}
