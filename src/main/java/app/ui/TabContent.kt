package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Animated content for tab switching between RoleList and ItemList.
 */
@Composable
fun AnimatedContentScope.TabContent(
    tabState: MutableState<TabState>,
    firstContent: DatabaseCoroutineHolder,
    secondContent: MultiActionLambda2,
    targetTab: TabState
) {
    // The content is chosen from targetTab, not tabState.value. During a transition, each animated
    // frame keeps the tab it was given.
    when (targetTab) {
        TabState.FIRST -> RoleList(tabState, firstContent, secondContent)
        TabState.SECOND -> ItemList(firstContent)
    }
}
