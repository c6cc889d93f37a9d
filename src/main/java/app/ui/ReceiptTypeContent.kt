/*
 * Builds a vertically scrolling form with a title, a subtitle, a dropdown for picking a bank item,
 * an optional collapsible section and a continue button. Values arrive as State parameters and are
 * read during composition, so a change to any of them recomposes the matching part. isExpanded is
 * the only state this function writes: a click on the section header flips it, and that one value
 * drives both the arrow icon and whether DetailsContent is shown. The dropdown's body and its
 * expansion callback come from DropdownContent and DropdownMenuHandler, which are built from the
 * view model and callbacks passed in.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.invite.InviteViewModel
import app.theme.AppTypography
import app.bank.BankItem
import app.compose.Casts.unsafeCast

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReceiptTypeContent(
    scrollState: ScrollState,
    titleStyle: TextStyle,
    subtitleStyle: TextStyle,
    onContinue: () -> Unit,
    isOpen: State<Boolean>,
    itemsList: InviteViewModel,
    selectedIndex: Int?,
    optionTextStyle: TextStyle,
    selectedOption: State<BankItem?>,
    secondaryTextStyle: TextStyle,
    bankItems: State<List<BankItem>>,
    onSelect: (Any?) -> Unit,
    onDismiss: (String) -> Unit,
    isExpanded: MutableState<Boolean>,
    focusRequester: FocusRequester,
    bankAccountNumber: State<String>,
    onBankAccountChange: (Any?) -> Unit,
) {
    // Modifier order matters here: the background comes before verticalScroll, so it fills the
    // viewport and stays still. imePadding comes after, so the keyboard inset becomes part of the
    // scrolled content, which lets the last controls be scrolled above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
            .verticalScroll(scrollState)
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Corner radius in dp, used only for the continue button's RoundedCornerShape further
        // down.
        val buttonCorn = 8
        Spacer(modifier = Modifier.height(48.dp))
        val text = "\u0646\u0648\u0639 \u0642\u0628\u0636 \u0645\u0648\u0631\u062F \u0646\u0638\u0631 \u0631\u0627 \u0627\u0646\u062A\u062E\u0627\u0628 \u06A9\u0646\u06CC\u062F."
        Text(text = text, modifier = Modifier.fillMaxWidth(), style = titleStyle)
        Spacer(modifier = Modifier.height(6.dp))
        val text2 = "\u0645\u0634\u062E\u0635 \u06A9\u0646\u06CC\u062F \u06A9\u0647 \u067E\u06CC\u0627\u0645\u06A9\u200C\u0647\u0627\u06CC \u06A9\u062F\u0627\u0645 \u0642\u0628\u0636 \u0642\u0631\u0627\u0631 \u0627\u0633\u062A \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u0646\u062F\u061F"
        Text(text = text2, modifier = Modifier.fillMaxWidth(), style = subtitleStyle)
        Spacer(modifier = Modifier.height(12.dp))
        // The box does not own its open state. It shows whatever isOpen holds and reports open or
        // close requests through onExpandedChange, so it only opens or closes when that state
        // changes.
        val expanded = isOpen.value
        // A new handler is created on each recomposition, tied to itemsList with id 1.
        val onExpandedChange = DropdownMenuHandler(itemsList, 1)
        ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = onExpandedChange,
            content = unsafeCast(DropdownContent(selectedIndex, optionTextStyle, selectedOption, secondaryTextStyle, isOpen, itemsList, bankItems, onSelect, onDismiss)))
        // Copying the value into a local allows the null check and the flag check to smart-cast
        // one snapshot of the state.
        val selectedOrNull = selectedOption.value
        // The section appears only when an item is selected and its hasUniqueIdInSms is true. For
        // example, an item whose flag is false hides the section, but the button below is still
        // enabled.
        val selectedOptionState = if (selectedOrNull != null && selectedOrNull.hasUniqueIdInSms) selectedOrNull else null
        // Only items that can occur more than once offer the extra identifier section
        if (selectedOptionState != null) {
            val spacer = Arrangement.Top
            val alignment = Alignment.Start
            Spacer(modifier = Modifier.height(12.dp))
            // remember with no keys keeps one lambda across recompositions. Each call flips
            // isExpanded, so successive clicks go false, true, false.
            val toggleExpanded = remember { { isExpanded.value = !isExpanded.value } }
            // The whole header column is the click target, including the grey description under
            // the title row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = toggleExpanded)
                    .padding(vertical = 8.dp),
                horizontalAlignment = alignment,
                verticalArrangement = spacer
            ) {
                val rowAlignment = Arrangement.SpaceBetween
                val centerVertically = Alignment.CenterVertically
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = rowAlignment,
                    verticalAlignment = centerVertically
                ) {
                    // The selected name is read from the state again. If no item is selected by
                    // this point, the elvis operator inserts an empty string instead of null.
                    Text(
                        text = "\u0628\u06CC\u0634 \u0627\u0632 \u06CC\u06A9 ${selectedOption.value?.name ?: ""} \u062F\u0627\u0631\u06CC\u062F\u061F",
                        color = Color(0xFF1D1E22),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = AppTypography.fontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 27.sp
                    )
                    // The arrow points up while the details are open and down while they are
                    // closed, following the same isExpanded value as the AnimatedVisibility below.
                    val expanded2 = isExpanded.value
                    val vector = if (expanded2) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown
                    Icon(
                        imageVector = vector,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFF797D8D)
                    )
                }
                val text3 = "\u0627\u06AF\u0631 \u0642\u0628\u0636\u200C\u0647\u0627\u06CC \u0645\u062A\u0641\u0627\u0648\u062A\u06CC \u0627\u0632 \u0627\u06CC\u0646 \u0645\u0648\u0636\u0648\u0639 \u062F\u0631\u06CC\u0627\u0641\u062A \u0645\u06CC\u200C\u06A9\u0646\u06CC\u062F\u060C \u0645\u0634\u062E\u0635 \u06A9\u0646\u06CC\u062F \u067E\u06CC\u0627\u0645\u06A9\u200C\u0647\u0627\u06CC \u06A9\u062F\u0627\u0645 \u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0628\u0627\u06CC\u062F \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u0646\u062F."
                val fontFamily = AppTypography.fontFamily
                val weightNormal = FontWeight.Normal
                Text(
                    text = text3,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF797D8D),
                    fontSize = 12.sp,
                    fontWeight = weightNormal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 18.sp
                )
            }
            // The details expand from the top and shrink toward it. They stay composed only while
            // they are visible or their exit animation is still running.
            val visible = isExpanded.value
            AnimatedVisibility(
                visible = visible,
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically(shrinkTowards = Alignment.Top)
            ) {
                // DetailsContent returns a function, and it is called here with the
                // AnimatedVisibility scope as its receiver.
                DetailsContent(focusRequester, optionTextStyle, bankAccountNumber, itemsList, onBankAccountChange, secondaryTextStyle)(this)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Enabling depends only on whether an option is selected. It does not check
        // hasUniqueIdInSms or the contents of bankAccountNumber.
        val enabled = selectedOption.value != null
        val width1 = Modifier.fillMaxWidth()
        val shape = RoundedCornerShape(buttonCorn.dp)
        Button(
            onClick = onContinue,
            modifier = width1.height(45.dp),
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF5185FF), disabledContainerColor = Color(0xFFB2C9FF)),
            content = { ButtonLabelContent(this) }
        )
        // Bottom gap so that the button does not touch the end of the scrolled content.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
