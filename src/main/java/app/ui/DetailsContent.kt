/*
 * Shows a top-aligned column with a 12dp spacer above one full-width, single-line outlined text
 * field whose text comes from textState. Each edit goes to a MultiActionLambda built with kind 4
 * from onDone and onValueChange. The label is a TextFunctions with placeholderStyle and kind 2.
 */
package app.ui

import app.invite.InviteViewModel
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.Casts.unsafeCast
import app.navbar.OutlinedTextFieldColors

class DetailsContent(
    private val focusRequester: FocusRequester,
    private val textStyle: TextStyle,
    private val textState: State<String>,
    private val onDone: InviteViewModel,
    private val onValueChange: (Any?) -> Unit,
    private val placeholderStyle: TextStyle,
) {
    @Composable
    operator fun invoke(p0: AnimatedVisibilityScope): Unit = run {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.height(12.dp))
            // Reading textState.value during composition subscribes this content to the state, so
            // it recomposes whenever the text changes.
            val text = textState.value; val onTextChange = MultiActionLambda(4, onDone, onValueChange)
            // The focusRequester must be attached through this modifier before anyone calls
            // requestFocus on it, or Compose throws because the requester is not yet initialized.
            val modifier = Modifier.fillMaxWidth().height(54.dp).focusRequester(focusRequester)
            val shape = RoundedCornerShape(8.dp)
            val outlinedTextFieldColors2 = OutlinedTextFieldColors.whiteOutlinedColors()
            val label: @Composable () -> Unit = unsafeCast(TextFunctions(placeholderStyle, 2))
            OutlinedTextField(text, onTextChange, modifier, enabled = true, readOnly = false, textStyle, label, shape = shape, colors = outlinedTextFieldColors2, singleLine = true)
        }
    }
}
