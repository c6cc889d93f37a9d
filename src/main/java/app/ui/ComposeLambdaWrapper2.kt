/*
 * Acts as a restart lambda that re-invokes one of five composables with the arguments it stored,
 * picking the target by forwardFunc and casting primary and secondary to whatever that target
 * expects. The two secondary constructors fix the code and the argument order, so those callers
 * never pass forwardFunc; for example, (state, onClick, true, 0) stores state as primary, onClick
 * as secondary and code 4, which reaches the else branch.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LabelKt
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import app.emoji.reader.CollectionUtils
import app.ui.sheet.SheetDialog

// Shared restart lambda; forwardFunc selects which composable is re-invoked.
internal class ComposeLambdaWrapper2(
    private val flag: Boolean,
    private val primary: Any,
    private val secondary: Any,
    private val changed: Int,
    private val forwardFunc: Int
) : Function2<Any, Any, Any> {

    /**
     * Code 4 matches no numbered branch, so it lands in the SubscriptionStatusCard call, where
     * state must be a CommonThemeWrapper or the cast throws.
     */
    constructor(state: CommonThemeWrapper, onActionClick: () -> Unit, flag: Boolean, changed: Int) :
        this(flag, state, onActionClick, changed, 4)

    /**
     * onConfirm is stored as primary and onDismissRequest as secondary, and SheetDialog.show gets
     * them back in dismiss-then-confirm order.
     */
    constructor(flag: Boolean, onDismissRequest: () -> Unit, onConfirm: Function2<*, *, *>, changed: Int) :
        this(flag, onConfirm, onDismissRequest, changed, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any, composeNodeIndex: Any): Any =
        when (forwardFunc) {
            0 -> {
                // Setting bit 0 of the changed mask before updateChangedFlags marks the callee's
                // recomposition as forced; branches 0, 1, 3 and the else branch all do this.
                CollectionUtils.content(
                    flag,
                    primary as PasswordDismiss,
                    secondary as () -> Unit,
                    composer as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed or 1)
                )
                Unit
            }
            1 -> {
                SheetDialog.show(
                    flag,
                    secondary as () -> Unit,
                    primary as Function2<Any?, Any?, Any?>,
                    composer as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed or 1)
                )
                Unit
            }
            2 -> {
                // Unlike the other branches, this one passes changed unaltered, treats the second
                // argument as an Int, and returns whatever LabelKt.c returns rather than Unit.
                LabelKt.c(
                    flag,
                    primary as TooltipState,
                    secondary as MutableInteractionSource,
                    changed,
                    composer as Composer,
                    composeNodeIndex as Int
                )
            }
            3 -> {
                PasswordRow.show(
                    flag,
                    primary as PasswordDismiss,
                    secondary as Modifier.Companion,
                    composer as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed or 1)
                )
                Unit
            }
            else -> {
                SubscriptionStatusCard(
                    primary as CommonThemeWrapper,
                    secondary as () -> Unit,
                    flag,
                    composer as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed or 1)
                )
                Unit
            }
        }
}
