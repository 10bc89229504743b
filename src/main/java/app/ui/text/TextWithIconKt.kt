/*
 * Lays out a line of text preceded by a small checkmark in a light green circle. The icon is
 * aligned to the top and padded down so it lines up with the first line of text. The text fills
 * the remaining width and wraps.
 */
package app.ui.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R

@Composable
fun TextWithIcon(text: String) {
    Row(
            horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.current.spacingS),
            verticalAlignment = Alignment.Top
    ) {
        // The icon has no content description, so accessibility services skip it and read only the
        // text. The first padding sits outside the 16 dp box and pushes it down. The circle
        // background fills that box, and the inner padding shrinks the glyph inside the circle.
        Icon(
                painter = painterResource(R.drawable.ic_m_checkmark_circle),
                contentDescription = null,
                modifier = Modifier
                        .padding(top = VitaeDefaults.current.spacingXs)
                        .size(16.dp)
                        .background(
                                AppColorsLocal.current.successLight,
                                CircleShape)
                        .padding(VitaeDefaults.current.spacingXs),
                tint = AppColorsLocal.current.secondary
        )
        // With a weight of 1f, the text takes all remaining width in the row. Long text wraps
        // under itself instead of pushing the icon out.
        Text(
                text = text,
                style = LocalTypography.current.body,
                modifier = Modifier.weight(1f)
        )
    }
}
