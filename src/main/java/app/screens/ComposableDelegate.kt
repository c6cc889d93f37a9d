/*
 * Holds the arguments for one of four composable calls and replays that call when invoked with a
 * Composer. Each public constructor fixes kind and fills primary through quaternary in its own
 * order, so what those four slots hold depends on kind. The casts in invoke must match the
 * constructor that set kind, and a mismatch fails with ClassCastException only when invoke runs.
 */
package app.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.state.ToggleableState
import app.billing.db.AccountEffectKt

// Restart lambda shared by several composables; [kind] selects which one is invoked.
class ComposableDelegate private constructor(private val kind: Int, private val onConfirm: () -> Unit, private val enabled: Boolean, private val flags: Int, private val extraFlags: Int, private val primary: Any?, private val secondary: Any?, private val tertiary: Any?, private val quaternary: Any?) : (Composer, Int) -> Any? {
    /**
     * Kind 0 slots hold icon, title, subtitle and action label, in the order
     * AccountEffectKt.invoke takes them.
     */
    constructor(enabled: Boolean, icon: ImageVector, title: String, subtitle: String, actionLabel: String, onConfirm: () -> Unit, flags: Int, extraFlags: Int) : this(0, onConfirm, enabled, flags, extraFlags, icon, title, subtitle, actionLabel)
    /**
     * Kind 1 slots hold state, modifier, colors and interaction source.
     */
    constructor(state: ToggleableState, onConfirm: () -> Unit, modifier: Modifier, enabled: Boolean, colors: CheckboxColors, interaction: MutableInteractionSource, flags: Int, extraFlags: Int) : this(1, onConfirm, enabled, flags, extraFlags, state, modifier, colors, interaction)
    constructor(onConfirm: () -> Unit, modifier: Modifier, enabled: Boolean, colors: IconButtonColors, interaction: MutableInteractionSource, content: (Any?, Int) -> Unit, flags: Int, extraFlags: Int) : this(3, onConfirm, enabled, flags, extraFlags, modifier, colors, interaction, content)
    /**
     * This constructor is declared after the kind 3 one but sets kind 2, and its slots hold menu
     * scope, modifier, scroll state and content.
     */
    constructor(menu: ExposedDropdownMenuBoxScope, enabled: Boolean, onConfirm: () -> Unit, modifier: Modifier, scroll: ScrollState, content: Function3<*, *, *, *>, flags: Int, extraFlags: Int) : this(2, onConfirm, enabled, flags, extraFlags, menu, modifier, scroll, content)
    override fun invoke(p1: Composer, p2: Int): Any? {
        return when (kind) {
            // Only kind 0 ignores p2. It sets the lowest bit of flags and passes the result
            // through updateChangedFlags, so flags 6 becomes 7 before the update. Kinds 1 to 3
            // pass flags, extraFlags and p2 through unchanged.
            0 -> AccountEffectKt.invoke(enabled, primary as ImageVector, secondary as String, tertiary as String, quaternary as String, onConfirm, p1, updateChangedFlags(flags or 0b1), extraFlags)
            1 -> CheckboxKt.b(primary as ToggleableState, onConfirm, secondary as Modifier, enabled, tertiary as CheckboxColors, quaternary as MutableInteractionSource, flags, extraFlags, p1, p2)
            2 -> ExposedDropdownMenuBoxScope.a(primary as ExposedDropdownMenuBoxScope, enabled, onConfirm, secondary as Modifier, tertiary as ScrollState, quaternary as Function3<*, *, *, *>, flags, extraFlags, p1, p2)
            else -> IconButtonKt.d(onConfirm, primary as Modifier, enabled, secondary as IconButtonColors, tertiary as MutableInteractionSource, quaternary as (Any?, Int) -> Unit, flags, extraFlags, p1, p2)
        }
    }
}
