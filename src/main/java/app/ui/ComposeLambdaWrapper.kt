/*
 * Wraps a call to one of five composables as a two-argument function that takes a Composer and a
 * boxed Int. Each constructor fixes a kind code and stores its arguments in the same generic
 * fields. When the function is invoked, it casts those fields back to the types the selected
 * target expects and forwards them. Kinds 0 and 2 have no dedicated constructor, so they can only
 * be built through the constructor that takes kind as a parameter.
 */
package app.ui

import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.ExposedDropdownMenuKt
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.emoji.reader.AppUtils

// Re-invokes one of several composables; kind selects which one.
class ComposeLambdaWrapper private constructor(
    private val kind: Int,
    private val target: Any?,
    private val enabled: Boolean,
    private val content: Function<*>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val extra: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 3: target is the SegmentedButtonDefaults receiver, and extra holds a second
     * two-argument function that is passed right after content.
     */
    constructor(
        target: SegmentedButtonDefaults,
        enabled: Boolean,
        content: Function2<*, *, *>,
        extra: Function2<*, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(3, target, enabled, content, changedFlags, defaultFlags, extra)

    /**
     * Kind 1: extra carries the Modifier that is handed to DatePickerKt.m.
     */
    constructor(
        target: Function0<*>,
        enabled: Boolean,
        extra: Modifier,
        content: Function2<*, *, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(1, target, enabled, content, changedFlags, defaultFlags, extra)

    /**
     * Kind 4 matches no explicit branch in invoke, so it falls to the else branch, which passes
     * initialValue to CurrencyInputField as its first argument.
     */
    constructor(
        initialValue: String,
        target: Function0<*>,
        content: Function1<*, *>,
        enabled: Boolean,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(4, target, enabled, content, changedFlags, defaultFlags, initialValue)

    /**
     * The caller chooses kind here and must supply target, extra and content in the exact types
     * that the matching branch casts to, or invoke throws ClassCastException.
     */
    constructor(
        enabled: Boolean,
        target: Function<*>,
        extra: Any?,
        content: Function<*>,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) : this(kind, target, enabled, content, changedFlags, defaultFlags, extra)

    /**
     * In branches 3, 2 and 1 the incoming b is forwarded as the final flags argument. Branches 0
     * and else ignore b and build their flags from changedFlags instead.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        val composer = a as Composer
        val flags = b as Int
        return when (kind) {
            3 -> SegmentedButtonDefaults.a(
                target as SegmentedButtonDefaults,
                enabled,
                content as Function2<*, *, *>,
                extra as Function2<*, *, *>,
                changedFlags,
                defaultFlags,
                composer,
                flags
            )

            2 -> ExposedDropdownMenuKt.c(
                enabled,
                target as Function1<*, *>,
                extra as Modifier,
                content as Function3<*, *, *, *>,
                changedFlags,
                defaultFlags,
                composer,
                flags
            )

            1 -> DatePickerKt.m(
                target as Function0<*>,
                enabled,
                extra as Modifier,
                content as Function2<*, *, *>,
                changedFlags,
                defaultFlags,
                composer,
                flags
            )

            // Sets the lowest bit of changedFlags before passing the value through
            // updateChangedFlags. For example, a stored 4 is sent as 5.
            0 -> {
                val action = content as Function2<*, *, *>
                ItemGridContent.ToggleContent(
                    enabled,
                    target as Function0<*>,
                    extra as Function0<*>,
                    action,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags
                )
                // ToggleContent's result is discarded, so this branch always returns Unit.
                Unit
            }

            else -> {
                AppUtils.CurrencyInputField(
                    extra as String,
                    target as Function0<*>,
                    content as Function1<*, *>,
                    enabled,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags
                )
                // As in branch 0, the composable's result is discarded and the branch returns
                // Unit.
                Unit
            }
        }
    }
}
