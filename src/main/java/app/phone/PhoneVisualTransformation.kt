package app.phone

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows a phone number in pairs of digits ("0612345678" as "06 12 34 56 78"). */
class PhoneVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val out = text.text.chunked(2).joinToString(" ")
        return TransformedText(AnnotatedString(out), object : OffsetMapping {
            // One space before each pair after the first.
            override fun originalToTransformed(offset: Int): Int = offset + (offset - 1).coerceAtLeast(0) / 2
            override fun transformedToOriginal(offset: Int): Int = (offset - offset / 3).coerceIn(0, text.length)
        })
    }
}
