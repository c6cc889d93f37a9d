/*
 * Shows the header of a multi-step flow, a back-arrow row above a step indicator, fading in and
 * out with the visible flag fixed at construction. The arrow runs a NavigationAction built from
 * the navigator and onBack with kind 1, while step taps go to a MultiActionLambda built with kind
 * 0, the navigator and the flow config. The highlighted step is the resolver's current step looked
 * up in the config's steps list.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.flow.AddRuleFlowConfig
import app.navbar.StepIndicator
import app.navigation.NameResolver
import app.navigation.NavigationCallbacks

internal class FadeVisibilityContent(
    private val visible: Boolean,
    private val model: AddRuleFlowConfig,
    private val stepHolder: NameResolver,
    private val onBack: () -> Unit,
    private val navigator: NavigationCallbacks,
) {

    @Composable
    operator fun invoke() {
        // Only opacity animates; once the fade-out ends the content leaves composition.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Top bar: back arrow
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Keyed on onBack only: a new onBack rebuilds the action, but a new navigator
                    // with the same onBack keeps the old action and its old navigator.
                    val onClick = remember(onBack) { NavigationAction(navigator, onBack, 1) }
                    // This 48dp box is the touch target for the arrow, and each click calls the
                    // remembered action.
                    Box(
                        modifier = Modifier
                        .imePadding()
                        .size(48.dp).clickable { onClick.invoke() },
                        contentAlignment = Alignment.Center,
                    ) {
                        // With a null contentDescription the arrow has no spoken label.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                }
                // indexOf gives -1 for a step not in the list, which takeIf and the elvis turn
                // into 0: with steps [A, B, C], B gives 1 and an unknown step gives 0.
                val currentStepIndex = model.steps.indexOf(stepHolder.step).takeIf { it >= 0 } ?: 0
                // The index comes from steps but the labels from stepItems, so the highlight falls
                // on the label at the same position.
                StepIndicator(
                    steps = model.stepItems,
                    activeIndex = currentStepIndex,
                    onStepClick = MultiActionLambda(0, navigator, model),
                )
            }
        }
    }
}
