package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.vitae.LocalTypography
import com.beldevan.android.R

/**
 * A sheet's body: an icon, a title, a subtitle and a text, one action button and a cancel link.
 * onDismiss is for the sheet host; the body itself only calls onTapButton and onTapCancel.
 */
@Composable
fun BaseSheet(
    icon: Painter,
    iconSize: Float,
    title: String,
    subtitle: String?,
    text: String?,
    buttonText: String,
    buttonContentDescription: String?,
    onTapButton: () -> Unit,
    onDismiss: () -> Unit,
    onTapCancel: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Image(icon, contentDescription = null, modifier = Modifier.size(iconSize.dp))
        Text(title, style = LocalTypography.current.title, textAlign = TextAlign.Center)
        subtitle?.let { Text(it, style = LocalTypography.current.subtitle, textAlign = TextAlign.Center) }
        text?.let { Text(it, style = LocalTypography.current.body, textAlign = TextAlign.Center) }
        HWButton(modifier = Modifier.fillMaxWidth(), text = buttonText, onClick = onTapButton)
        TextButton(onClick = onTapCancel) { Text(stringResource(R.string.cancel)) }
    }
}
