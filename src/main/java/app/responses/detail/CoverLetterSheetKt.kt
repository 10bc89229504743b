/*
 * Shows a cover letter as plain body text inside a titled dialog whose close tap calls onClose.
 * The text sits on a card-colored box with 8dp rounded corners, in the theme's primary text color.
 */
package app.responses.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog.TitledDialog as HWBottomSheetContent
import com.beldevan.android.R
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

@Composable
fun showCoverLetterSheet(
    coverLetter: String,
    onClose: () -> Unit,
) {
    HWBottomSheetContent(title = stringResource(R.string.cover_note), onTapClose = onClose) {
        // Clipping comes before the background, so the rectangular fill is cut to the rounded 8dp
        // outline.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        color = AppColorsLocal.current.cardBackground,
                        shape = RectangleShape,
                    ),
        ) {
            // Padding uses the small theme spacing and is set on the Text, so the text sits inside
            // the colored box rather than around it.
            Text(
                color = AppColorsLocal.current.textPrimary,
                style = LocalTypography.current.body,
                modifier = Modifier.padding(VitaeDefaults.defaultLocal.current.small),
                text = coverLetter,
            )
        }
    }
}
