/*
 * Draws the ic_close drawable as a 12.dp Material Icon with no content description, serving as the
 * close glyph in sheet headers.
 */
package app.rating

import com.beldevan.android.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun SheetIconContent() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier.size(12.dp),
    )
}
