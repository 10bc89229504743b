/*
 * Draws the indicator under each label by comparing the row's position with the current index.
 * Earlier positions get a filled circle with an icon, and so does every position once the current
 * index is the last label. The current position gets a ring, and later positions get a smaller
 * textColor dot. Each indicator first paints a secondary-coloured rectangle before its horizontal
 * padding, so that band is filled too.
 */
package app.labels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as LocalSpacing

class LabelRowContent(
    private val index: Int,
    private val labels: ArrayList<String>,
    private val backgroundColor: Color,
    private val textColor: Color,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(rowIndex: Int) {
        // With index 2 of four labels (lastIndex 3), rows 0 and 1 get the icon, row 2 the ring and
        // row 3 the dot. With index 3, all four rows get the icon.
        if (rowIndex < index || index == labels.lastIndex) {
            Icon(
                painter = painterResource(R.drawable.bg_effield),
                contentDescription = null,
                modifier = Modifier
                    .background(AppColorsLocal.current.secondary, RectangleShape)
                    .padding(horizontal = 3.dp)
                    .size(16.dp)
                    .background(backgroundColor, CircleShape)
                    .padding(4.dp),
                tint = AppColorsLocal.current.secondary,
            )
        } else if (rowIndex == index) {
            Box(
                modifier = Modifier
                    .background(AppColorsLocal.current.secondary, RectangleShape)
                    .padding(horizontal = 3.dp)
                    .size(16.dp)
                    .background(backgroundColor, CircleShape)
                    .padding(6.dp)
                    .background(AppColorsLocal.current.secondary, CircleShape)
            )
        } else {
            Box(
                modifier = Modifier
                    .background(AppColorsLocal.current.secondary, RectangleShape)
                    .padding(horizontal = 6.dp)
                    .padding(vertical = LocalSpacing.current.spacingXs)
                    .size(8.dp)
                    .background(textColor, CircleShape)
            )
        }
    }
}
