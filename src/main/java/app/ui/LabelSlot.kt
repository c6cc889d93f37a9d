/*
 * Wraps one of several composable calls in a single class: a numeric kind chooses the call and
 * four untyped slots carry its arguments. invoke switches on kind and casts each slot to the type
 * that call expects, so callers must fill the slots with matching types or the cast throws during
 * composition. The secondary constructors only reorder named arguments into slot positions; two of
 * them also fix the kind. flags and changed are forwarded only on the fallback path.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.vector.ImageVector
import app.io.AffiliateDialog
import app.function.ComposableAction
import app.invite.LogsViewModel
import app.invite.RuleFilterViewModel
import app.invite.RuleOverviewViewModel
import app.affiliate.CurrencyDialog
import app.menu.ProfileContent
import app.menu.menuItem
import organization.OrganizationKind
import app.billing.ui.FreeTrialStartAction
import app.ui.transaction.LogsSubscriptionScreen

class LabelSlot(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flags: Int
) {
    /**
     * The parameter order differs from the primary constructor, and each argument lands in the
     * slot that matches its name; third must be a String and first a ComposableAction.
     */
    constructor(
        second: Any?,
        third: String,
        fourth: Any?,
        first: ComposableAction,
        flags: Int,
        kind: Int
    ) : this(kind, first, second, third, fourth, flags)

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        flags: Int,
        kind: Int
    ) : this(kind, first, second, third, fourth, flags)

    /**
     * Fixes kind 3, the branch that passes these same four slots to LogsSubscriptionScreen in the
     * same roles.
     */
    constructor(
        second: LogsViewModel?,
        fourth: RuleOverviewViewModel,
        first: ComposableAction,
        third: FreeTrialStartAction,
        flags: Int
    ) : this(3, first, second, third, fourth, flags)

    /**
     * Fixes kind 4, the branch that passes these slots to CurrencyDialog.show.
     */
    constructor(
        second: String,
        third: (String) -> Unit,
        first: ComposableAction,
        fourth: ComposableAction,
        flags: Int
    ) : this(4, first, second, third, fourth, flags)

    @Composable
    operator fun invoke(changed: Int): Any? {
        // Any kind outside 0 to 6 takes the fallback branch, which treats first as a
        // ComposableLambdaImpl and forwards all four slots together with flags, the current
        // composer and changed.
        return when (kind) {
            0 -> SubscriptionScreen(
                first as ComposableAction,
                second as RuleFilterViewModel,
                third as OrganizationKind,
                fourth as RuleOverviewViewModel
            )

            1 -> AffiliateDialog(
                second as String,
                third as String,
                fourth as (String, String) -> Unit,
                first as ComposableAction
            )

            // For kind 2, first holds a SelectedTab rather than an action, so what a slot holds
            // depends on the kind.
            2 -> RoleScaffold(
                first as SelectedTab,
                second as (String) -> Unit,
                third as DatabaseCoroutineHolder,
                fourth as MultiActionLambda2
            )

            3 -> LogsSubscriptionScreen(
                second as LogsViewModel?,
                fourth as RuleOverviewViewModel,
                first as ComposableAction,
                third as FreeTrialStartAction
            )

            4 -> CurrencyDialog.show(
                second as String,
                third as (String) -> Unit,
                first as ComposableAction,
                fourth as ComposableAction
            )
            // Kind 5 reads second, third, fourth and first, in that order, as icon, title,
            // subtitle and click action.
            5 -> menuItem(
                second as ImageVector,     // icon
                third as String,           // title
                fourth as String,          // subtitle
                first as ComposableAction  // onClick
            )
            6 -> ProfileContent(
                first as ComposableAction,
                second as ComposableAction,
                third as ComposableAction,
                fourth as (String) -> Unit
            )
            else -> ComposableLambdaImpl.j(
                first as ComposableLambdaImpl, second, third, fourth, flags, currentComposer, changed
            )
        }
    }
}
