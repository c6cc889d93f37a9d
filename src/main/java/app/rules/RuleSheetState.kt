package app.rules

import androidx.compose.runtime.Stable
import androidx.compose.runtime.internal.ComposableLambda
import j4.a_2

@Stable class RuleSheetState(
    val dismissible: Boolean,
    val actions: a_2,
    val content: ComposableLambda,
)
