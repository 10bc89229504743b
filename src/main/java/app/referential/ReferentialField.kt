/*
 * Shows a labelled form field whose value comes from a referential list, with the selection,
 * colours and error flag all supplied by the caller. Tapping the button runs the caller's onClick
 * and does nothing else here, so the caller opens the picker and passes the picked item back as
 * selectedItem.
 */
package app.referential

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * A form field whose value is picked from a referential: its label, then a button showing the
 * selected item (or the placeholder) that opens the picker, then the error text.
 */
@Composable
fun ReferentialField(
    label: String,
    placeholder: String,
    selectedItem: ReferentialItem?,
    onClick: () -> Unit,
    buttonStyle: HWButtonStyle,
    borderColor: Color,
    isError: Boolean,
    errorText: String,
) {
    // The column fills the width and places the theme's extra-small spacing between the label, the
    // button and the error line.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingXs)) {
        Text(label, style = LocalTypography.current.label, color = AppColorsLocal.current.textSecondary)
        // The button shows the selected item's label, or the placeholder while selectedItem is
        // null, and draws an 8 dp rounded border in borderColor.
        HWButton(
            modifier = Modifier.fillMaxWidth().border(1.dp, borderColor, RoundedCornerShape(8.dp)),
            text = selectedItem?.label ?: placeholder,
            style = buttonStyle,
            onClick = onClick,
        )
        // The error line is only composed when isError is true, so the field is one row shorter
        // without an error.
        if (isError) {
            Text(errorText, style = LocalTypography.current.caption, color = AppColorsLocal.current.error)
        }
    }
}
