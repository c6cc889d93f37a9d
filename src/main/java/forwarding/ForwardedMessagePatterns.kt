package forwarding

import java.util.regex.Pattern
import kotlin.text.Regex as RegexPattern

object ForwardedMessagePatterns {
    const val FORWARD_HEADER_TAIL = "رسید؛ مدیریت هوشمند پیامک."

    // Footer of a forwarded message, anchored at the end of the text.
    val PATTERN: RegexPattern = run {
        // The tail text is quoted so its punctuation matches literally.
        val escapedHeaderTail = Pattern.quote(FORWARD_HEADER_TAIL)
        // Group 1 captures the digits and group 2 the text after '#' up to a line end. Trailing
        // blank lines are allowed before the end.
        RegexPattern("(?:\\r?\\n)[\\t ]*$escapedHeaderTail[\\t ]*(?:\\r?\\n)[\\t ]*(\\d+)[\\t ]*#[\\t ]*([^#\\r\\n]+?)[\\t ]*(?:\\r?\\n[\\t ]*)*\\z")
    }
}
