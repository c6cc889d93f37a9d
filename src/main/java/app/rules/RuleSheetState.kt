/*
 * Bundles a sheet's dismissible flag, action callback and composable content into one stable
 * value.
 */
package app.rules

import androidx.compose.runtime.Stable
import androidx.compose.runtime.internal.ComposableLambda

@Stable class RuleSheetState(
    val dismissible: Boolean,
    val actions: () -> Unit,
    val content: ComposableLambda,
)
