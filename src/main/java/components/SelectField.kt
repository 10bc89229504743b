/*
 * Draws a bordered, tappable column with a small grey label over the value. It takes no input
 * itself and only reports taps.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.border
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography

/** A read-only field showing [value] under its [label]; tapping it calls [onClick] (e.g. to open a picker). */
@Composable
fun SelectField(value: String, onClick: () -> Unit, label: String, modifier: Modifier = Modifier) {
    // border and clickable come before padding, so the whole bordered box, including its 12 dp
    // inset, takes the tap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, AppColorsLocal.current.greyLight, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
    ) {
        // The label is always drawn, so an empty value still leaves the label showing.
        Text(text = label, style = LocalTypography.current.label, color = AppColorsLocal.current.grey)
        Text(text = value, style = LocalTypography.current.body)
    }
}
