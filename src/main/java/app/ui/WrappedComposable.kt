/*
 * When invoked in composition, casts its six untyped slots to the parameter types of the call
 * picked by kind and forwards them with currentComposer and the caller's changed mask, returning
 * that call's result, or Unit for kind 0. Secondary constructors fix kind for set argument shapes:
 * 0 for an item list, 2 for DatePickerColors and 7 for an x_2 value, while the six-argument one
 * takes kind from the caller. Slot meanings vary by kind: modifier holds a Function0 for kind 7
 * and onChange a TimePickerColors for kind 6. Any kind outside 0 to 6 takes the else branch. A
 * slot of the wrong class fails its cast with ClassCastException at invoke.
 */
package app.ui

import androidx.compose.material3.BadgeKt
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.x_2

// Recomposes one of several composables, picked by kind.
internal class WrappedComposable(
    private val kind: Int,
    private val modifier: Any?,
    private val flags: Int,
    private val changedFlags: Int,
    private val value: Any?,
    private val onChange: Any?,
) {

    /**
     * Fixes kind 2 and reorders its arguments into the primary constructor's slots.
     */
    constructor(
        modifier: Modifier,
        flags: Int,
        onChange: Function1<*, *>,
        value: DatePickerColors,
        changedFlags: Int,
    ) : this(2, modifier, flags, changedFlags, value, onChange)

    /**
     * Kind 7 lands in the else branch, which reads the action back out of the modifier slot as a
     * Function0.
     */
    constructor(
        value: x_2,
        onChange: Function1<*, *>,
        action: Function0<*>,
        flags: Int,
        changedFlags: Int,
    ) : this(7, action, flags, changedFlags, value, onChange)

    /**
     * The caller picks kind, and nothing checks that the slots fit that kind's casts until invoke
     * runs.
     */
    constructor(
        value: Any?,
        modifier: Modifier,
        onChange: Any?,
        flags: Int,
        changedFlags: Int,
        kind: Int,
    ) : this(kind, modifier, flags, changedFlags, value, onChange)

    /**
     * Fixes kind 0; the list becomes value and onSelectionChanged becomes onChange.
     */
    constructor(
        items: ArrayList<*>,
        flags: Int,
        onSelectionChanged: Function1<*, *>,
        modifier: Modifier,
        changedFlags: Int,
    ) : this(0, modifier, flags, changedFlags, items, onSelectionChanged)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(changed: Int): Any? =
        when (kind) {
            0 -> {
                // Called as an ordinary composable, so changedFlags and changed are not forwarded;
                // flags is passed as unitResId.
                ScheduleUi.wheelPicker(
                    items = value as ArrayList<*>,
                    unitResId = flags,
                    onSelectionChanged = onChange as (Any?) -> Unit,
                    modifier = modifier as Modifier,
                )
                // Gives kind 0 a Unit result so every branch yields a value for the expression
                // body.
                Unit
            }
            // Kinds 1, 3, 4, 5 and 6 pass value, modifier and onChange cast to the callee's types,
            // then flags, changedFlags, the current composer and the caller's changed mask.
            1 -> BadgeKt.b(
                value as Function3<Any?, Any?, Any?, Any?>,
                modifier as Modifier,
                onChange as Function3<Any?, Any?, Any?, Any?>,
                flags,
                changedFlags,
                currentComposer,
                changed,
            )
            // Kind 2 differs: modifier comes first, flags sits between modifier and onChange, and
            // value comes before changedFlags.
            2 -> DatePickerKt.i(
                modifier as Modifier,
                flags,
                onChange as Function1<Any?, Any?>,
                value as DatePickerColors,
                changedFlags,
                currentComposer,
                changed,
            )
            3 -> NavigationDrawerKt.A(
                value as Function2<Any?, Any?, Any?>,
                modifier as Modifier,
                onChange as Function2<Any?, Any?, Any?>,
                flags,
                changedFlags,
                currentComposer,
                changed,
            )
            4 -> SnackbarHostKt.c(
                value as SnackbarHostState,
                modifier as Modifier,
                onChange as Function3<Any?, Any?, Any?, Any?>,
                flags,
                changedFlags,
                currentComposer,
                changed,
            )
            5 -> SnackbarHostKt.a(
                value as SnackbarData,
                modifier as Modifier,
                onChange as Function3<Any?, Any?, Any?, Any?>,
                flags,
                changedFlags,
                currentComposer,
                changed,
            )
            // Here the onChange slot holds a TimePickerColors, not a callback.
            6 -> TimePickerKt.r(
                value as TimePickerState,
                modifier as Modifier,
                onChange as TimePickerColors,
                flags,
                changedFlags,
                currentComposer,
                changed,
            )
            else -> AccessibilityServiceStateProvider_androidKt.a(
                value as x_2,
                onChange as Function1<Any?, Any?>,
                modifier as Function0<Any?>,
                flags,
                changedFlags,
                currentComposer,
                changed,
            )
        }
}
