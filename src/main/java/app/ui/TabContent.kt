/*
 * Picks the screen body for the target role group. Role-based shows RoleList with the tab state
 * and both action lambdas, and service-based shows ItemList with only the first lambda.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Animated content for tab switching between RoleList and ItemList.
 */
@Composable
fun AnimatedContentScope.TabContent(
    tabState: MutableState<Int?>,
    firstContent: ScreenActionLambda,
    secondContent: MultiActionLambda2,
    targetTab: RoleGroup
) {
    when (targetTab) {
        RoleGroup.ROLE_BASED -> RoleComposables.RoleList(tabState, firstContent, secondContent)
        RoleGroup.SERVICE_BASED -> RoleComposables.ItemList(firstContent)
    }
}
