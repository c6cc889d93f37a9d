package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * VisualTransformation that keeps only the digits of the input, inserts a comma
 * every 3 digits from right to left and converts Western digits to Persian (۰-۹).
 *
 * Example: "5000000" → "۵,۰۰۰,۰۰۰"
 */
class DigitGroupingTransformation(@JvmField val kind: Int) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Char.isDigit also accepts non-ASCII digits such as Persian ones, so these survive the
        // filter and are passed through unchanged by the conversion below. Empty or digit-free
        // input gives an empty string.
        val raw = text.text.filter { it.isDigit() }   // non-digit characters are dropped
        // Reversing before chunking counts groups from the right. For example, "5000000" reverses
        // to "0000005", chunks to "000","000","5", joins to "000,000,5" and reverses back to
        // "5,000,000". An n-digit input gets (n-1)/3 commas.
        val withCommas = raw.reversed()
            .chunked(3)
            .joinToString(",")
            .reversed()
        // Only ASCII '0'..'9' are shifted, by offset from '۰'. This relies on '۰'..'۹' being
        // contiguous code points. Commas are kept as they are.
        val persian = withCommas.map { char ->
            if (char in '0'..'9') ('۰' + (char - '0')) else char
        }.joinToString("")

        // The mapping receives both the digits-only string and the displayed string, because their
        // lengths differ by the inserted commas (7 digits become 9 characters).
        val offsetMapping = GroupedDigitsOffsetMapping(raw, persian)
        return TransformedText(AnnotatedString(persian), offsetMapping)
    }
}

/** Cursor offsets between the typed digits and the grouped text: each comma shifts the later ones by one. */
private class GroupedDigitsOffsetMapping(val raw: String, val grouped: String) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        var digits = 0
        var index = 0
        while (digits < minOf(offset, raw.length) && index < grouped.length) {
            if (grouped[index++] != ',') digits++
        }
        return index
    }

    override fun transformedToOriginal(offset: Int) = grouped.take(offset).count { it != ',' }
}
