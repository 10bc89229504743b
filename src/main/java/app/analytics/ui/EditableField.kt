/*
 * Renders a titled, bordered row that shows a text value beside an edit icon and hands any tap on
 * the row to the caller's onClickEdit callback. The row sits inside Field, which draws the title,
 * and Field is never put into an error state here. Text longer than maxLines lines is cut with an
 * ellipsis, so the icon keeps its place.
 */
package app.analytics.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import androidx.compose.ui.res.stringResource
import app.compat.withShape
import app.modifier.clickableOnce
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

@Composable
fun EditableField(
    title: String,
    value: String,
    editable: Boolean = true,
    maxLines: Int = 4,
    onClickEdit: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // editable is forwarded as Field's required flag, while the error state is fixed off and
        // carries no message.
        Field(title = title, required = editable, isError = false, error = null) {
            // Remembered so that the same interaction source, and with it the ripple state,
            // survives recomposition.
            val interactionSource = remember { MutableInteractionSource() }

            Row(
                modifier = Modifier
                    .withShape(RoundedCornerShape(8.dp))
                    .clickableOnce(interactionSource = interactionSource, indication = ripple(), onClickOnce = onClickEdit)
                    .fillMaxWidth()
                    .border(1.dp, AppColorsLocal.current.primaryLight, RoundedCornerShape(8.dp))
                    .padding(VitaeDefaults.current.spacingM),
                horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacing2xl),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight takes all the width left after the 16 dp icon and the spacing, so
                // long text wraps or ellipsizes instead of pushing the icon off the row.
                Box(
                    modifier = Modifier.weight(1f, fill = true),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // With the default maxLines of 4, a fifth line of text is dropped and the
                    // fourth line ends in an ellipsis.
                    Text(
                        text = value,
                        modifier = Modifier,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                        style = LocalTypography.current.body,
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.edit_rounded),
                    contentDescription = stringResource(R.string.a11y_edit_icon_desc),
                    modifier = Modifier.size(16.dp),
                )
            }
        }
    }
}
