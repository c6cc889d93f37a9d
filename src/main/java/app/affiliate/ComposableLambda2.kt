/*
 * Packs the arguments of one of several composable calls into a single Function2, so the call can
 * be stored and later run with a Composer and an Int. Each public constructor fills the same
 * generic fields (four object slots, a Boolean and two Int flag words) and fixes the variant code.
 * invoke switches on that code, casts the slots back to concrete types and forwards them to the
 * matching function. The fields are read-only, so every invocation reuses the same captured
 * arguments.
 */
package app.affiliate

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.DrawerState
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.material3.SliderState
import androidx.compose.material3.e
import androidx.compose.material3.a
import androidx.compose.material3.g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The primary constructor is private, so instances come only from the overloads below, which
 * decide which slot holds which argument; invoke relies on that placement when it casts.
 */
class ComposableLambda2 private constructor(
    val variant: Int, // 0=ProfileMenuItem, 1=e, 2=a, 3=g, 4=f, 5=w, else=u
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
    val changedFlags: Int,
    val changedFlags2: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Variant 0: icon, title, subtitle and the click callback fill slots one to four in that
     * order, and the two Ints become changedFlags and changedFlags2.
     */
    constructor(
        flag: Boolean,
        icon: ImageVector,
        title: String,
        subtitle: String,
        onArrowClick: () -> Unit,
        composerVar: Int,
        updatedFlags: Int
    ) : this(0, icon, title, subtitle, onArrowClick, flag, composerVar, updatedFlags)

    /**
     * Variant 1: the callback named composer goes into the fourth slot, while icon and modifier,
     * despite their names, become the two Int flag words.
     */
    constructor(
        composer: () -> Unit,
        tag: ImageVector,
        title: String,
        description: Modifier,
        selected: Boolean,
        icon: Int,
        modifier: Int
    ) : this(1, tag, title, description, composer, selected, icon, modifier)

    // Shared by variants 2 and 3; the last argument selects the variant
    constructor(
        tag: Function<*>,
        selected: Modifier,
        interactionSource: Any?,
        enabled: Boolean,
        title: Function2<Any?, Any?, Any?>,
        description: Int,
        onClick: Int,
        icon: Int
    ) : this(icon, tag, selected, interactionSource, title, enabled, description, onClick)

    // Shared by the slider variants; the last argument selects the variant
    constructor(
        defaults: SliderDefaults,
        state: Any?,
        modifier: Modifier,
        colors: SliderColors,
        enabled: Boolean,
        changed: Int,
        default: Int,
        selectedVariant: Int
    ) : this(selectedVariant, defaults, state, modifier, colors, enabled, changed, default)

    /**
     * Both arguments and every slot are cast unchecked, so a wrong type for the current variant
     * throws ClassCastException at call time rather than at construction.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (variant) {
        0 -> {
            val composer = arg1 as Composer
            val int = arg2 as Int
            // Sets bit 1 in the stored flags before passing them through updateChangedFlags; for
            // example changedFlags 6 becomes 7 first.
            val updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
            ProfileMenuItem(
                flag,
                first as ImageVector,
                second as String,
                third as String,
                fourth as () -> Unit,
                composer,
                updatedFlags,
                changedFlags2
            )
        }
        1 -> {
            val composer = arg1 as Composer
            val int = arg2 as Int
            // The argument order differs from the slot order here: the callback from the fourth
            // slot is passed first.
            e(
                fourth as () -> Unit,
                first as ImageVector,
                second as String,
                third as Modifier,
                flag,
                changedFlags,
                changedFlags2,
                composer,
                int
            )
        }
        // Reached when the shared constructor got 2 as its last argument; the first slot must then
        // hold a three-argument function.
        2 -> {
            val composer = arg1 as Composer
            val int = arg2 as Int
            a(
                first as Function3<Any?, Any?, Any?, Any?>,
                second as Modifier,
                third as MutableInteractionSource,
                flag,
                fourth as Function2<Any?, Any?, Any?>,
                changedFlags,
                changedFlags2,
                composer,
                int
            )
        }
        // Reached with 3 as the selector; the third slot must hold a DrawerState.
        3 -> {
            val composer = arg1 as Composer
            val int = arg2 as Int
            g(
                first as Function2<Any?, Any?, Any?>,
                second as Modifier,
                third as DrawerState,
                flag,
                fourth as Function2<Any?, Any?, Any?>,
                changedFlags,
                changedFlags2,
                composer,
                int
            )
        }
        // The slider branches cast the same state slot to different types, so the variant given to
        // the slider constructor must match the state: SliderState for 4.
        4 -> {
            val composer = arg1 as Composer
            val int = arg2 as Int
            (first as SliderDefaults).f(
                second as SliderState,
                third as Modifier,
                fourth as SliderColors,
                flag,
                changedFlags,
                changedFlags2,
                composer,
                int
            )
        }
        // SliderPositions is expected in the state slot for variant 5.
        5 -> {
            val composer = arg1 as Composer
            val int = arg2 as Int
            (first as SliderDefaults).w(
                second as SliderPositions,
                third as Modifier,
                fourth as SliderColors,
                flag,
                changedFlags,
                changedFlags2,
                composer,
                int
            )
        }
        else -> {
            // Any variant code not matched above lands here, including 2 and 3 never; the state
            // slot must then be a RangeSliderState.
            val composer = arg1 as Composer
            val int = arg2 as Int
            (first as SliderDefaults).u(
                second as RangeSliderState,
                third as Modifier,
                fourth as SliderColors,
                flag,
                changedFlags,
                changedFlags2,
                composer,
                int
            )
        }
    }
}
