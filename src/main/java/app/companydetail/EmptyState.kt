/*
 * Draws a rounded, bordered panel holding a 96dp image above a title-styled text, both loaded from
 * fixed resource ids; the caller supplies the modifier that sizes and places it.
 */
package app.companydetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

@Composable
fun EmptyState(modifier: Modifier) {
    // The border is added after the caller's modifier, so it wraps whatever size and padding the
    // caller set.
    Column(
        modifier = modifier.border(1.dp, SolidColor(LocalColors.current.border), RoundedCornerShape(8.dp))
    ) {
        // The top padding comes after size, so it is taken from inside the 96dp box and the drawn
        // image is shorter by that amount.
        Image(
            painter = painterResource(2131165413),
            contentDescription = null,
            modifier = Modifier
                .size(96.dp)
                .padding(top = LocalDimensions.current.sectionPadding)
        )
        // The three padding calls stack: horizontal section padding, then a content-padding gap
        // above and section padding below.
        Text(
            text = stringResource(2131755291),
            modifier = Modifier
                .padding(horizontal = LocalDimensions.current.sectionPadding)
                .padding(top = LocalDimensions.current.contentPadding)
                .padding(bottom = LocalDimensions.current.sectionPadding),
            style = LocalTypography.current.sectionTitle
        )
    }
}
