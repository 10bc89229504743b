package suggestions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.referential.ReferentialNode
import com.beldevan.android.core.models.referential.ReferentialItem
import theme.HwTheme

/**
 * The autocomplete suggestions of a search field, one tappable row each.
 */
@Composable
fun SearchSuggestions(
    isJobField: Boolean,
    suggestions: List<ReferentialItem>,
    query: String,
    keepFocus: Boolean,
    onClick: (ReferentialNode) -> Unit,
    showGeolocation: Boolean,
    isLoading: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    Column(modifier.fillMaxWidth().background(backgroundColor)) {
        suggestions.forEach { item ->
            Text(
                text = item.label,
                style = HwTheme.typography.body,
                modifier = Modifier.fillMaxWidth().clickable { onClick(item) }.padding(vertical = HwTheme.spacing.spacingM)
            )
        }
    }
}
