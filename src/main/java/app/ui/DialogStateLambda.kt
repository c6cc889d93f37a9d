/*
 * One callback class serves many UI events: kind picks the action, and most actions write the
 * tapped, typed or toggled value into the shared state. Other kinds read that state instead. One
 * uses it as the list of log lines to show, one as a flag that decides whether content is drawn,
 * and three copy a LoginState with one field replaced. Each cast assumes the state and argument
 * types its kind expects, so a wrong pairing throws ClassCastException.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.logs.ui.LogLineItem
import login.LoginState
import app.theme.AppTypography

class DialogStateLambda(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> state.value = p1 as Boolean
            1 -> {
                // Rebuilds the message text and opens the SMS dialog when the tapped offset hits the link
                val offset = p1 as Int
                // The text is rebuilt on each tap only to look up annotations. The plain prefix is
                // 6 characters and the SMS-tagged part is 3, so the tag covers offsets 6 to 8. A
                // tap at 7 opens the dialog; a tap at 2 leaves the state as it was.
                val builder = AnnotatedString.Builder()
                val family = AppTypography.fontFamily
                builder.withStyle(
                    SpanStyle(color = Color(4278190080L), fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = family)
                ) {
                    append("\u067e\u06cc\u0627\u0645\u06a9 ")
                }
                builder.pushStringAnnotation("SMS", "show_SMS")
                builder.withStyle(
                    SpanStyle(color = Color(4283532799L), fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = family)
                ) {
                    append("\u062a\u0633\u062a")
                }
                builder.pop()
                builder.withStyle(
                    SpanStyle(color = Color(4278190080L), fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = family)
                ) {
                    append("\u00bb \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f.")
                }
                // A tap outside the tagged span never sets the state to false; it leaves it
                // unchanged.
                if (builder.toAnnotatedString().getStringAnnotations("SMS", offset, offset).isNotEmpty()) {
                    state.value = true
                }
            }
            2 -> state.value = p1 as String
            3 -> state.value = p1 as RoleGroup
            4 -> {
                val scope = p1 as LazyListScope
                val lines = state.value as List<*>
                // The item count comes from the list held at this moment, and each row renders
                // LogLineItem for its index over that same list.
                scope.items(lines.size, null, ListIndexCheck(lines, 3)) { index ->
                    with(LogLineItem(lines as List<String>)) { invoke(index) }
                }
            }
            5 -> {
                // Rebuilds the consent text and opens the terms dialog when the tapped offset hits the link
                val offset = p1 as Int
                val builder = AnnotatedString.Builder()
                // The first plain part is 20 characters and the terms-tagged part is 15, so only
                // offsets 20 to 34 can match the tag.
                builder.append("\u0628\u0627 \u062b\u0628\u062a \u0646\u0627\u0645 \u062f\u0631 \u0631\u0633\u06cc\u062f\u060c ")
                builder.pushStringAnnotation("terms", "show_terms")
                builder.append("\u0634\u0631\u0627\u06cc\u0637 \u0648 \u0642\u0648\u0627\u0646\u06cc\u0646 ")
                builder.pop()
                builder.append("\u0631\u0627 \u0642\u0628\u0648\u0644 \u0645\u06cc\u06a9\u0646\u0645")
                if (builder.toAnnotatedString().getStringAnnotations("terms", offset, offset).isNotEmpty()) {
                    state.value = true
                }
            }
            // copy keeps every other LoginState field, so each of these three kinds changes one
            // field; the state must already hold a LoginState.
            6 -> state.value = (state.value as LoginState).copy(password = p1 as String)
            7 -> state.value = (state.value as LoginState).copy(code = p1 as String)
            8 -> state.value = (state.value as LoginState).copy(username = p1 as String)
            9 -> state.value = p1 as String
            10 -> state.value = p1 as String
            // This kind toggles the stored flag and ignores the argument.
            11 -> state.value = !(state.value as Boolean)
            12 -> state.value = p1 as String
            13 -> state.value = p1 as String
            14 -> state.value = p1 as String
            15 -> state.value = p1 as Boolean
            16 -> state.value = p1 as Boolean
            17 -> {
                val scope = p1 as ContentDrawScope
                // When the flag is false, nothing of the content is drawn in this scope.
                if (state.value as Boolean) scope.drawContent()
            }
            else -> {
                // Keeps only digit characters and stores the result only if it has at most 13 of
                // them. For example, "09 12-345" becomes "0912345" and is stored, while 14 or more
                // digits leave the previous value in place. Character.isDigit also accepts digits
                // of other scripts, and those are kept as they are.
                val result = StringBuilder()
                val digits = p1 as String
                for (element in digits) {
                    if (Character.isDigit(element)) result.append(element)
                }
                val digitsOnly = result.toString()
                if (digitsOnly.length <= 13) state.value = digitsOnly
            }
        }
        return Unit
    }
}
