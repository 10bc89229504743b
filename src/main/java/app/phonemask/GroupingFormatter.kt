package app.phonemask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/*
  Keeps the first ten characters and separates them in pairs with spaces.
 */
class GroupingFormatter : VisualTransformation {

    override fun filter(input: AnnotatedString): TransformedText {
        val digits: String = if (input.text.length < 10) input.text else {
            // The range 0..9 is inclusive, so at most ten characters are kept.
            input.text.substring(0..9)
        }
        val builder: AnnotatedString.Builder = AnnotatedString.Builder()

        digits.forEachIndexed { index, symbol: Char ->
            builder.append(symbol)
            when (index) {
                // Spaces follow indices 1, 3, 5 and 7, so "1234567890" becomes "12 34 56 78 90".
                1, 3, 5, 7 -> builder.append(" ")
            }
        }
        val grouped: AnnotatedString = builder.toAnnotatedString()
        val offsetMapping: OffsetMapping = OffsetMapping()
        return TransformedText(grouped, offsetMapping)
    }

    // Maps cursor offsets between the raw text and the text with group spaces.
    class OffsetMapping : androidx.compose.ui.text.input.OffsetMapping {
        /**
         * Each group space adds one to the shift. For example, toOriginal(6) gives 4.
         */
        override fun transformedToOriginal(offset: Int): Int {
            return when (offset) {
                in 0..2 -> offset
                in 3..5 -> offset - 1
                in 6..8 -> offset - 2
                in 9..11 -> offset - 3
                else -> offset - 4
            }
        }

        /**
         * toTransformed(4) gives 6, which places the cursor after "12 34 ". Offsets from 8 up keep
         * the full shift of four, and offsets past ten are held at the end of the kept text.
         */
        override fun originalToTransformed(offset: Int): Int {
            return when (offset) {
                in 0..1 -> offset
                in 2..3 -> offset + 1
                in 4..5 -> offset + 2
                in 6..7 -> offset + 3
                else -> offset.coerceAtMost(10) + 4
            }
        }
    }
}
