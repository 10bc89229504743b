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
 * The autocomplete suggestions of a search field, one tappable row each (for the job field, each family then its jobs).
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
            // A job suggestion is a job family holding the jobs that matched: one row each under it.
            if (isJobField) item.getChildren().forEach { job ->
                Text(
                    text = job.getName(),
                    style = HwTheme.typography.body,
                    modifier = Modifier.fillMaxWidth().clickable { onClick(job) }.padding(HwTheme.spacing.spacingM)
                )
            }
        }
    }
}
