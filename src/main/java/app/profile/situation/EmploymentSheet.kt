/*
 * Shows a dialog asking whether the user is currently employed, with a Yes card and a No card of
 * equal width and height. The sheet keeps no state of its own. It draws the selection from the
 * nullable Boolean it is given and reports a tap through onChangeIsCurrentlyEmployed, so the
 * caller must store the new value for the highlight to move. A null answer leaves both cards
 * unselected.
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
import app.modifier.clickableOnce
import app.dialog.TitledDialog
import app.vitae.VitaeColors
import app.vitae.VitaeDefaults
import app.vitae.LocalTypography

@Composable
fun showSheet(
    onClose: () -> Unit,
    isCurrentlyEmployed: Boolean?,
    onChangeIsCurrentlyEmployed: (Boolean?) -> Unit,
) {
    // The trailing lambda is the dialog body, and onClose is passed straight through, so dismissal
    // is left to TitledDialog.
    TitledDialog(
        stringResource(R.string.profilePresale_isCurrentlyEmploymentQuestion),
        VitaeDefaults.current.spacingL,
        onClose,
    ) {
        // Both answers side by side, stretched to the same height
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingL),
        ) {
            // Both cards take weight 1f, so they split the row evenly. A card is selected only on
            // an exact true or false, so null highlights neither.
            showOption(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.common_yes),
                selected = isCurrentlyEmployed == true,
            ) {
                onChangeIsCurrentlyEmployed(true)
            }
            showOption(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.common_no),
                selected = isCurrentlyEmployed == false,
            ) {
                // Only true or false is ever reported from here, never null, so this sheet cannot
                // clear an answer once one is set.
                onChangeIsCurrentlyEmployed(false)
            }
        }
    }
}

/**
 * fillMaxHeight works with the parent Row's IntrinsicSize.Max height, so each card grows to the
 * taller card's height.
 */
@Composable
fun showOption(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The modifier order matters. Clip comes first so the fill and the ripple follow the 8dp
    // corners. Clickable comes before padding, so the padded area is tappable too.
    Column(
        verticalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingS),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .then(
                if (selected) {
                    Modifier.background(VitaeColors.current.primary)
                } else {
                    // An unselected card gets a 1dp outline instead of a fill. The border takes
                    // its own rounded shape because clip does not shape a border.
                    Modifier.border(1.dp, VitaeColors.current.greyLight, RoundedCornerShape(8.dp))
                }
            )
            .clickableOnce(null, ripple(color = VitaeColors.current.primary)) { onClick() }
            .padding(VitaeDefaults.current.spacingL),
    ) {
        // A selected card switches its text to secondary so it shows against the primary fill.
        Text(
            text = text,
            color = if (selected) VitaeColors.current.secondary else VitaeColors.current.text,
            style = LocalTypography.current.body,
        )
    }
}
