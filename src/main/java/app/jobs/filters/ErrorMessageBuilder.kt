/*
 * Builds the text shown when a search has nothing to display. It always starts with a fixed
 * empty-result message. When the count is positive, it adds a second line in which the pluralized
 * count is bolded between two plain fragments.
 */
package app.jobs.filters

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.beldevan.android.R

class ErrorMessageBuilder(
    private val context: Context,
    private val resultCount: Int,
) : () -> AnnotatedString {
    public override fun invoke(): AnnotatedString = buildAnnotatedString {
        append(context.resources.getString(R.string.search_result_empty))
        // A count of zero or less gives only the first message. A count of 3 adds a newline, then
        // the header fragment, a bold "3" phrase and a trailing plural suffix.
        if (resultCount > 0) {
            append("\n")
            append(context.resources.getString(R.string.search_result_header_results_expose_by_total_results))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(context.resources.getQuantityString(R.plurals.search_result_header_results_expose, resultCount, resultCount))
            }
            append(context.resources.getQuantityString(R.plurals.search_result_header_results_expose_results, resultCount))
        }
    }
}
