/*
 * Shows the profile header row: an 80dp circular avatar from a fixed drawable, with a column
 * beside it holding a one-line title and an optional two-line situation line. The column's weight
 * gives it all the width left after the avatar and the spacingL gap, so long text is held by
 * maxLines instead of pushing the avatar aside.
 */
package app.myprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.vitae.LocalTypography as AppTypographyLocal
import app.vitae.LocalDimensions as VitaeDimensionsLocal
import com.beldevan.android.feature.profile.R

@Composable
fun ProfileHeader(modifier: Modifier, nameLabel: String, situationLabel: String) {
    val context = LocalContext.current
    // text starts as nameLabel and is replaced only inside the Column lambda, before the Text that
    // reads it in the same composition. Because isBlank also matches whitespace-only names, a name
    // of "  " falls back to the string resource.
    var text = nameLabel
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(VitaeDimensionsLocal.current.spacingL),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.drawable.bgmy_profile), null, Modifier.size(80.dp).clip(CircleShape))
        Column(
            Modifier.weight(1f, fill = true),
            verticalArrangement = Arrangement.spacedBy(VitaeDimensionsLocal.current.spacingXs)
        ) {
            // Generic title when no name is known.
            if (nameLabel.isBlank()) text = context.getString(R.string.myprofile_yourinfo_title)
            Text(text, maxLines = 1, style = AppTypographyLocal.current.title)
            // A blank situation omits this Text entirely, leaving just the title in the column.
            if (situationLabel.isNotBlank()) Text(situationLabel, maxLines = 2, style = AppTypographyLocal.current.body)
        }
    }
}
