package app.search.tunnel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.buttons.HWIconButton
import app.modifier.clickableOnceWithLabel
import theme.HwTheme

/**
 * One field of the search form. Closed, it shows textValue (or the hint), calls onSearchCityClick on
 * tap and, holding a value, offers a clear button calling onOpenMenu; closable (while selecting), it
 * edits fieldService and its clear button calls onClose.
 */
@Composable
fun SearchFormField(
    label: String,
    fieldService: TextFieldState,
    textValue: String?,
    hint: String,
    isClosable: Boolean,
    onClose: () -> Unit,
    onSearchCityClick: () -> Unit,
    onOpenMenu: () -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        Text(label, style = HwTheme.typography.label)
        if (isClosable) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BasicTextField(state = fieldService, modifier = Modifier.weight(1f), textStyle = HwTheme.typography.body)
                HWIconButton(onClick = onClose) { Icon(Icons.Default.Close, contentDescription = null) }
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth().clickableOnceWithLabel(label) { onSearchCityClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = textValue?.takeIf { it.isNotBlank() } ?: hint,
                    style = HwTheme.typography.body,
                    color = if (textValue.isNullOrBlank()) HwTheme.colors.grey else HwTheme.colors.text,
                    modifier = Modifier.weight(1f)
                )
                if (!textValue.isNullOrBlank()) {
                    HWIconButton(onClick = onOpenMenu) { Icon(Icons.Default.Close, contentDescription = null) }
                }
            }
        }
    }
}
