/*
 * Packs either a confirmation dialog call (kind 0) or a step indicator call (kind 1) into a
 * two-argument function that takes a Composer. The fields change meaning by kind: titleRes also
 * holds the step label, payload holds onDismiss or the steps list, and callback holds onConfirm or
 * onStepClick.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.navbar.StepIndicator

class DialogOrStepsLambda private constructor(
    private val kind: Int,
    private val titleRes: Int,
    private val changedFlags: Int,
    private val payload: Any,
    private val callback: Any,
) : Function2<Any?, Any?, Any?> {

    constructor(
        titleRes: Int,
        onDismiss: Function0<*>,
        onConfirm: Function1<*, *>,
        changedFlags: Int,
    ) : this(
        kind = 0,
        titleRes = titleRes,
        changedFlags = changedFlags,
        payload = onDismiss,
        callback = onConfirm,
    )

    constructor(
        steps: List<*>,
        label: Int,
        onStepClick: MultiActionLambda,
        hasMultiple: Long,
        hasIncomplete: Long,
        changedFlags: Int,
    ) : this(
        kind = 1,
        titleRes = label,
        changedFlags = changedFlags,
        payload = steps,
        callback = onStepClick,
    )

    /**
     * Only a is read, and it must be a Composer. Both branches take their flags from changedFlags
     * with the lowest bit set, passed through updateChangedFlags, and never from b.
     */
    override fun invoke(a: Any?, b: Any?): Any? =
        when (kind) {
            0 ->
                ItemGridContent.ConfirmDialog(
                    titleRes,
                    payload as Function0<*>,
                    callback as Function1<*, *>,
                    a as Composer,
                    updateChangedFlags(changedFlags or 1),
                )

            else ->
                StepIndicator(
                    payload as List<*>,
                    titleRes,
                    callback as MultiActionLambda,
                    a as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
        }
}
