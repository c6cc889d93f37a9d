/*
 * Packs the arguments of one of two composable calls into a single no-argument composable, and the
 * constructor used decides which call it is. The public constructors fix mode to 0 or 1 and store
 * their arguments in shared fields typed Any, which invoke casts back according to mode. Mode 0
 * shows AffiliateDialog, and mode 1 forwards everything to WideNavigationRailKt.n.
 */
package app.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.NavigationItemColors
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.io.AffiliateDialog

/**
 * The primary constructor is private so that mode always matches the types held in the fields, and
 * the casts in invoke depend on that.
 */
class SwitchableLambda private constructor(
    private val mode: Int,
    private val enabled: Boolean,
    private val onDismiss: () -> Unit,
    private val title: Any,
    private val message: Any,
    private val cancelable: Boolean,
    private val confirmText: Any,
    private val dismissible: Boolean,
    private val index: Int,
    private val dismissText: Any,
    private val onConfirm: Any,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : @Composable () -> Unit {

    /**
     * Builds mode 0. changedFlags and defaultFlags are stored, but AffiliateDialog does not
     * receive them.
     */
    constructor(
        enabled: Boolean,
        index: Int,
        title: String,
        cancelable: Boolean,
        message: String,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        confirmText: String,
        dismissText: String,
        dismissible: Boolean,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        0, enabled, onDismiss, title, message, cancelable, confirmText, dismissible, index, dismissText, onConfirm,
        changedFlags, defaultFlags
    )

    /**
     * Builds mode 1. Here the fields named title, message, confirmText, dismissText and onConfirm
     * hold composables, a Modifier, NavigationItemColors and a MutableInteractionSource.
     */
    constructor(
        enabled: Boolean,
        onDismiss: () -> Unit,
        title: @Composable () -> Unit,
        message: @Composable () -> Unit,
        cancelable: Boolean,
        confirmText: Modifier,
        dismissible: Boolean,
        index: Int,
        dismissText: NavigationItemColors,
        onConfirm: MutableInteractionSource,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        1, enabled, onDismiss, title, message, cancelable, confirmText, dismissible, index, dismissText, onConfirm,
        changedFlags, defaultFlags
    )

    @Composable
    override fun invoke() {
        // Only 0 and 1 can be set through the constructors, so the else branch handles mode 1.
        // That call passes the stored flags together with currentComposer and a changed value of
        // 0.
        when (mode) {
            0 -> AffiliateDialog(
                enabled = enabled,
                index = index,
                title = title as String,
                cancelable = cancelable,
                message = message as String,
                onDismiss = onDismiss,
                onConfirm = onConfirm as () -> Unit,
                confirmText = confirmText as String,
                dismissText = dismissText as String,
                dismissible = dismissible
            )
            else -> WideNavigationRailKt.n(
                enabled,
                onDismiss,
                title as @Composable () -> Unit,
                message as @Composable () -> Unit,
                cancelable,
                confirmText as Modifier,
                dismissible,
                index,
                dismissText as NavigationItemColors,
                onConfirm as MutableInteractionSource,
                changedFlags,
                defaultFlags,
                currentComposer,
                0
            )
        }
    }
}
