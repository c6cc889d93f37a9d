/*
 * Renders a scrollable settings screen as a callable Compose object. The instance takes all state
 * and callbacks from its caller, and invoking it draws a heading, three switch rows built from a
 * list, a limit switch with a derived amount caption, and a send button. The class holds no state
 * of its own: every checked value comes in through the constructor, and every switch change goes
 * out through callback objects built around account, so what is shown only changes when the caller
 * recomposes with new values. confirmEnabled gates the third switch and the limit switch, while
 * the first two switch values decide whether the send button is enabled.
 */
package app.ui

import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navbar.SwitchComponent
import app.theme.AppTypography
import app.util.DateUtils
import app.invite.RuleFilterViewModel

/**
 * The constructor values are read fresh on each invoke. showDialog and onAction are never read
 * here; they are only handed to the limit switch's callback object, and checked and amountText
 * describe that same limit control.
 */
class SendMessageContent(
    val scrollState: ScrollState,
    val account: RuleFilterViewModel,
    val withdrawEnabled: Boolean,
    val hideBalance: Boolean,
    val onSendClick: () -> Unit,
    val confirmEnabled: Boolean,
    val amountText: String,
    val checked: Boolean,
    val onAction: DismissHandler,
    val showDialog: MutableState<Boolean>
) {

    /**
     * Being an operator, the screen is drawn by calling the instance like a function. That call
     * must happen inside a composition, because the body calls remember and other composables.
     */
    @Composable
    operator fun invoke() {
        // Scrolling uses the caller's scrollState, so the scroll position lives with the caller
        // and outlasts any single instance built around the same state.
        val modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
            .verticalScroll(scrollState)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            Text(
                text = "\u0628\u06af\u0648\u06cc\u06cc\u062f \u0686\u0647 \u067e\u06cc\u0627\u0645\u06a9\u200c\u0647\u0627\u06cc\u06cc \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF1D1E22),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 36.sp
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "\u0634\u0645\u0627 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u0639\u0631\u06cc\u0641 \u06a9\u0646\u06cc\u062f \u06a9\u0647 \u0641\u0642\u0637 \u067e\u06cc\u0627\u0645\u06a9\u200c\u0647\u0627\u06cc \u0648\u0627\u0631\u06cc\u0632 \u06cc\u0627 \u0628\u0631\u062f\u0627\u0634\u062a \u06cc\u0627 \u0647\u0631 \u062f\u0648 \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u0646\u062f.",
                color = Color(0xFF626572),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 21.sp
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Each triple holds a row title, that row's current checked value and its change
            // callback. Position in the list matters because index 2 is tested below for both the
            // section header and the enabled flag, so reordering entries changes which row is
            // gated. The first two callbacks are DismissHandler objects built from account and a
            // distinct integer. The third is a ToggleCallback cast to the function type the switch
            // expects.
            val configs = listOf<Triple<String, Boolean, (Boolean) -> Unit>>(
                Triple("\u0648\u0627\u0631\u06cc\u0632", account.canSubmit, DismissHandler(account, 4)),
                Triple("\u0628\u0631\u062f\u0627\u0634\u062a", withdrawEnabled, DismissHandler(account, 5)),
                Triple(
                    "\u0639\u062f\u0645 \u0646\u0645\u0627\u06cc\u0634 \u0645\u0648\u062c\u0648\u062f\u06cc \u062d\u0633\u0627\u0628 \u0634\u0645\u0627",
                    hideBalance,
                    ToggleCallback(0, confirmEnabled, account) as (Boolean) -> Unit
                )
            )
            // The destructuring unpacks each triple in order, so the component order inside a
            // Triple must stay title, checked, callback.
            configs.forEachIndexed { index, (title, isChecked, callback) ->
                // The third switch starts the advanced settings section
                if (index == 2) {
                    // The divider and the header row that follows are emitted only on the index 2
                    // pass, so they appear between the second and third switch rows rather than at
                    // the top of the list.
                    HorizontalDivider(
                        Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = Color(0xFFD5D9E2)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u06cc\u0634\u0631\u0641\u062a\u0647",
                            color = Color(0xFF34363D),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTypography.fontFamily,
                            textAlign = TextAlign.Right,
                            lineHeight = 27.sp
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // This is a fixed 67 by 26 dp rounded pill with a centred label, placed
                        // right after the section heading with a 6 dp gap.
                        val boxModifier = Modifier
                            .width(67.dp)
                            .height(26.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFF1C8A6A))
                            .clickable(onClick = {})
                        val boxAlignment = Alignment.Center
                        Box(modifier = boxModifier, contentAlignment = boxAlignment) {
                            Text(
                                text = "\u067e\u0644\u0646 \u0637\u0644\u0627\u06cc\u06cc",
                                color = Color(0xFFFFFFFF),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppTypography.fontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title,
                        color = Color(0xFF34363D),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.fontFamily,
                        lineHeight = 27.sp
                    )
                    // The switch shows isChecked from the triple, but it does not flip itself; the
                    // new value only appears after the callback leads the caller to pass a changed
                    // value in.
                    SwitchComponent.ToggleSwitch(
                        checked = isChecked,
                        onCheckedChange = callback,
                        // The row's title as the switch's label (the launcher clicks by text or description).
                        modifier = Modifier.semantics { contentDescription = title },
                        enabled = if (index == 2) confirmEnabled else true
                    )
                }
                // A 12 dp gap follows every row, including the last, before the caption text
                // below.
                Spacer(modifier = Modifier.height(12.dp))
            }
            Text(
                text = "\u0628\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0631\u062f\u0646 \u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647\u060c \u06af\u06cc\u0631\u0646\u062f\u0647 \u0645\u0648\u062c\u0648\u062f\u06cc \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u0631\u0627 \u0646\u0645\u06cc \u0628\u06cc\u0646\u062f.(\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u06cc\u0634\u0631\u0641\u062a\u0647) ",
                color = Color(0xFF626572),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 21.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            // This inner column repeats the outer background and aligns its children to the start,
            // so the limit caption lines up with the limit switch title rather than being centred.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF7F7F7)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "\u062a\u0639\u06cc\u06cc\u0646 \u0633\u0642\u0641",
                        color = Color(0xFF34363D),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.fontFamily
                    )
                    // The limit callback is built with confirmEnabled, account, onAction and
                    // showDialog. The switch it serves is disabled whenever confirmEnabled is
                    // false, the same condition that disables the third list row.
                    val limitCallback = ViewModelLambda(confirmEnabled, account, onAction, showDialog) as (Boolean) -> Unit
                    SwitchComponent.ToggleSwitch(
                        checked = checked,
                        onCheckedChange = limitCallback,
                        modifier = Modifier.semantics { contentDescription = "\u062a\u0639\u06cc\u06cc\u0646 \u0633\u0642\u0641" },
                        enabled = confirmEnabled
                    )
                }
                Spacer(modifier = Modifier.height(2.dp))

                // Amounts of a million or more are shown in millions
                val amountLabel = remember(amountText) {
                    // Because remember is keyed on amountText, the parsing below reruns only when
                    // the text changes. A blank or whitespace-only amount shows the placeholder X
                    // instead of a number.
                    if (amountText.isBlank()) {
                        "X"
                    } else {
                        // Text that is not a valid Long, such as "12a" or a value beyond Long
                        // range, falls back to 0, which then takes the below-million branch and is
                        // formatted as 0.
                        val longValue: Long = amountText.toLongOrNull() ?: 0L
                        // Integer division drops the remainder. For example, "2500000" gives
                        // 2500000 / 1000000 = 2, so the label reads 2 in millions, and "1000000"
                        // gives 1.
                        if (longValue >= 1000000L) {
                            DateUtils.toDisplayNumber((longValue / 1000000L).toString())
                        } else {
                            // Below a million, the whole value is grouped by formatNumber before
                            // display conversion, for example "999999" goes through
                            // formatNumber("999999"). This is also the branch taken for negative
                            // numbers.
                            DateUtils.toDisplayNumber(DateUtils.formatNumber(longValue.toString()))
                        }
                    }
                }

                // Unlike amountLabel, this text is not remembered and reparses amountText on every
                // recomposition. Its 1000000 threshold must stay equal to the one used for
                // amountLabel, or a millions number would be paired with the wrong template. The
                // blank and below-million templates are identical, so only the million branch
                // produces different wording.
                val limitText = if (amountText.isBlank()) {
                    val format = "\u0641\u0642\u0637 \u067e\u06cc\u0627\u0645\u06a9\u200c\u0647\u0627 \u062a\u0627 \u0633\u0642\u0641 %s \u0631\u06cc\u0627\u0644 \u0628\u0647 \u06af\u06cc\u0631\u0646\u062f\u0647 \u0627\u0631\u0633\u0627\u0644 \n\u062e\u0648\u0627\u0647\u0646\u062f \u0634\u062f"
                    String.format(format, amountLabel)
                } else {
                    // Unparseable text again counts as 0, so it picks the below-million template,
                    // consistent with amountLabel having shown 0 for it.
                    if ((amountText.toLongOrNull() ?: 0L) >= 1000000L) {
                        val millionFormat = "\u0641\u0642\u0637 \u067e\u06cc\u0627\u0645\u06a9\u200c\u0647\u0627 \u062a\u0627 \u0633\u0642\u0641 %s \u0645\u06cc\u0644\u06cc\u0648\u0646 \u0631\u06cc\u0627\u0644 \u0628\u0647 \u06af\u06cc\u0631\u0646\u062f\u0647 \u0627\u0631\u0633\u0627\u0644 \n\u062e\u0648\u0627\u0647\u0646\u062f \u0634\u062f"
                        String.format(millionFormat, amountLabel)
                    } else {
                        val rialFormat = "\u0641\u0642\u0637 \u067e\u06cc\u0627\u0645\u06a9\u200c\u0647\u0627 \u062a\u0627 \u0633\u0642\u0641 %s \u0631\u06cc\u0627\u0644 \u0628\u0647 \u06af\u06cc\u0631\u0646\u062f\u0647 \u0627\u0631\u0633\u0627\u0644 \n\u062e\u0648\u0627\u0647\u0646\u062f \u0634\u062f"
                        String.format(rialFormat, amountLabel)
                    }
                }

                Text(
                    text = limitText,
                    color = Color(0xFF626572),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 21.sp
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The send button is enabled when either of the first two rows is on, since these are
            // the same values passed as their checked states. With both off the button is
            // disabled. The third row and the limit switch have no effect on it.
            val sendEnabled = (account.canSubmit || withdrawEnabled)
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF5185FF)
            )
            val buttonShape = RoundedCornerShape(8.dp)

            // Clicks go straight to onSendClick with no checks here beyond the enabled flag. The
            // label is drawn by ButtonLabelContent, which receives the button's RowScope as this.
            Button(
                onClick = onSendClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp),
                enabled = sendEnabled,
                shape = buttonShape,
                colors = buttonColors,
                content = { ButtonLabelContent(this) }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
