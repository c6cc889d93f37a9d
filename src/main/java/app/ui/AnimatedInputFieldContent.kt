/*
 * Draws a top-aligned column with a Spacers.Gap of 12 above a full-width, 54 dp tall, single-line
 * outlined text field. The field's text comes from valueState, and its edits go to a
 * MultiActionLambda built from viewModel and onInputEvent. Code outside can move focus to the
 * field through the shared focusRequester.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import spacing.Spacers
import app.navbar.OutlinedTextFieldColors
import app.invite.InviteViewModel

/**
 * Animated content: a gap followed by a single-line outlined text field
 * showing [valueState] and focused through [focusRequester].
 */
class AnimatedInputFieldContent(
    val focusRequester: FocusRequester,
    val textStyle: TextStyle,
    val valueState: State<String>,
    val viewModel: InviteViewModel,
    val onInputEvent: AccountUpdateScope,
    val labelStyle: TextStyle,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Reading valueState.value inside the composable subscribes this call to the state, so a
        // new string recomposes the field with the updated text.
        val value = valueState.value

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacers.Gap(12, Modifier)
            // The label is a ComposableText built from labelStyle, and the outline has 8 dp
            // rounded corners with white outline colors. The focusRequester modifier lets any
            // holder of the same requester move focus onto this field.
            OutlinedTextField(
                value = value,
                onValueChange = MultiActionLambda(5, viewModel, onInputEvent),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .focusRequester(focusRequester),
                textStyle = textStyle,
                label = ComposableText(labelStyle, 4),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldColors.whiteOutlinedColors(),
            )
        }
    }
}
