/*
 * Builds the subtitle text for the profile sheet as a zero-argument function, so callers can hand
 * it straight to derivedStateOf. The first line depends only on isEditing. The accepted-count
 * sentence is added only when count is positive.
 */
package home.ui

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.beldevan.android.R

class AnnotatedCountText(
    private val count: Int,
    private val context: Context,
    private val isEditing: Boolean
) : () -> AnnotatedString {
    /**
     * Each call reads the resources again and returns a new AnnotatedString. For count 0 or below,
     * the result is the single subtitle line and nothing else.
     */
    override fun invoke(): AnnotatedString {
        return buildAnnotatedString {
            append(
                when {
                    isEditing -> context.resources.getString(R.string.rj_editing_subtitle)
                    else -> context.resources.getString(R.string.rj_explore_subtitle)
                }
            )
            if (count > 0)  {
                append("\n")
                append(context.resources.getString(R.string.rj_subtitle_you_are_engaged_in))
                // Only the number phrase is bold. Its plural form is picked by count, and count is
                // also passed as the format argument. The trailing details string uses count only
                // to choose its plural form.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(
                        context.resources.getQuantityString(
                            R.plurals.rj_subtitle_application_accepted_number,
                            count,
                            count
                        )
                    )
                }
                append(
                    context.resources.getQuantityString(
                        R.plurals.rj_subtitle_application_accepted_details,
                        count
                    )
                )
            }
        }
    }
}
