/*
 * Shows a dialog asking for the user's professional situation as a two-by-two grid of cards for
 * four fixed items from ReferentialConstants. The sheet is stateless. A card is selected when the
 * given item equals its constant under ==, which relies on ReferentialItem's equals. A tap reports
 * that constant through the callback. Each card shows the item's label over a description chosen
 * by its shortUri. showSheet and showOption overload the same-named functions of the employment
 * sheet in this package, and the ReferentialItem parameter types tell the two sets apart.
 */
package app.profile.situation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem
import theme.HwTheme as AppTheme
import app.modifier.clickableOnce
import app.referential.ReferentialConstants
import app.dialog.TitledDialog
import app.vitae.VitaeDefaults

/**
 * A null item, or one equal to none of the four constants, leaves every card unselected.
 */
@Composable
fun showSheet(
    onClose: () -> Unit,
    item: ReferentialItem?,
    onChangeProfessionalSituationItem: (ReferentialItem) -> Unit,
) {
    TitledDialog(
        stringResource(R.string.profilePresale_professionalSituationQuestion),
        VitaeDefaults.current.spacingL,
        onClose,
    ) {
        // The vertical spacing matches the horizontal spacing inside each row, so all gaps in the
        // grid are spacingL.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingL),
        ) {
            // Two options per row, stretched to the same height
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingL),
            ) {
                // The first row holds student and recently graduated. The second row holds active
                // and career change. Each card passes the same constant to both the callback and
                // the selected check.
                showOption(
                    modifier = Modifier.weight(1f),
                    item = ReferentialConstants.studentSituation,
                    onClick = {
                        onChangeProfessionalSituationItem(ReferentialConstants.studentSituation)
                    },
                    selected = item == ReferentialConstants.studentSituation,
                )
                showOption(
                    modifier = Modifier.weight(1f),
                    item = ReferentialConstants.recentlyGraduatedSituation,
                    onClick = {
                        onChangeProfessionalSituationItem(ReferentialConstants.recentlyGraduatedSituation)
                    },
                    selected = item == ReferentialConstants.recentlyGraduatedSituation,
                )
            }
            // This row measures its own IntrinsicSize.Max, so card heights match within a row, but
            // the two rows can differ in height.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingL),
            ) {
                showOption(
                    modifier = Modifier.weight(1f),
                    item = ReferentialConstants.activeSituation,
                    onClick = {
                        onChangeProfessionalSituationItem(ReferentialConstants.activeSituation)
                    },
                    selected = item == ReferentialConstants.activeSituation,
                )
                showOption(
                    modifier = Modifier.weight(1f),
                    item = ReferentialConstants.careerChangeSituation,
                    onClick = {
                        onChangeProfessionalSituationItem(ReferentialConstants.careerChangeSituation)
                    },
                    selected = item == ReferentialConstants.careerChangeSituation,
                )
            }
        }
    }
}

/**
 * Unlike the employment variant, onClick comes before selected, and the colours, spacing and type
 * come from AppTheme. The modifier chain has the same order: clip, fill or border, clickable, then
 * padding.
 */
@Composable
fun showOption(
    modifier: Modifier,
    item: ReferentialItem,
    onClick: () -> Unit,
    selected: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.spacingS),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .then(
                if (selected) {
                    Modifier.background(AppTheme.colors.primary)
                } else {
                    Modifier.border(1.dp, AppTheme.colors.greyLight, RoundedCornerShape(8.dp))
                }
            )
            .clickableOnce(null, ripple(color = AppTheme.colors.primary)) { onClick() }
            .padding(AppTheme.spacing.spacingL),
    ) {
        // The title is the item's own label, while the description below comes from local string
        // resources.
        Text(
            text = item.label,
            color = if (selected) AppTheme.colors.secondary else AppTheme.colors.text,
            style = AppTheme.typography.body,
        )

        // Short description matching the situation's referential key
        val label = when (item.shortUri) {
            "student" ->
                stringResource(R.string.profilePresale_professionalSituationList_student)

            "active" ->
                stringResource(R.string.profilePresale_professionalSituationList_active)

            "in_career_change" ->
                stringResource(R.string.profilePresale_professionalSituationList_careerChange)

            "recently_graduated" ->
                stringResource(R.string.profilePresale_professionalSituationList_recentlyGraduated)

            else -> ""
        }
        // For example, an item whose shortUri is "active" gets the active description. Any other
        // key falls back to an empty description, but this Text and its spacingS gap are still
        // emitted.
        Text(
            text = label,
            color = if (selected) AppTheme.colors.secondary else AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
    }
}
