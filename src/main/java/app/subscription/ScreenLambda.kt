/*
 * Packs up to seven captured values plus a flags int into one two-argument function, and kind
 * decides what invoke does with them. Kind 0 draws SubscriptionScreen and ignores both arguments.
 * Kind 1 forwards everything to ScaffoldKt.e with a measure scope and constraints, and any other
 * value forwards to ComposableLambdaImpl.c with a composer and an int. Each branch casts the
 * untyped fields to what its callee takes, so the field contents must fit the kind.
 */
package app.subscription

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.invite.PaymentViewModel
import app.invite.ProfileSummaryViewModel
import app.invite.RuleOverviewViewModel
import app.ui.ActionCallback
import app.ui.MultiActionLambda2
import app.viewmodel.BillingViewModel

class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val changedFlags: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind 1 instance. The Int argument goes to changedFlags and the later arguments
     * shift down one field, so sixth becomes fifth, seventh becomes sixth and eighth becomes
     * seventh.
     */
    constructor(
        first: WindowInsets,
        second: Function2<Any?, Any?, Any?>,
        third: Function2<Any?, Any?, Any?>,
        fourth: Function2<Any?, Any?, Any?>,
        fifth: Int,
        sixth: Function2<Any?, Any?, Any?>,
        seventh: Any?,
        eighth: Function2<Any?, Any?, Any?>,
    ) : this(
        first = first,
        second = second,
        third = third,
        fourth = fourth,
        fifth = sixth,
        sixth = seventh,
        seventh = eighth,
        changedFlags = fifth,
        kind = 1,
    )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                SubscriptionScreen(
                    subscriptionViewModel = first as RuleOverviewViewModel,
                    paymentViewModel = second as PaymentViewModel,
                    billingViewModel = third as BillingViewModel,
                    profileViewModel = fourth as ProfileSummaryViewModel,
                    navigator = fifth as MultiActionLambda2,
                    showError = sixth as (String) -> Unit,
                    onPaid = seventh as ActionCallback,
                )
            }

            // p1 must be a SubcomposeMeasureScope and p2 a Constraints, and whatever ScaffoldKt.e
            // returns is returned as is.
            1 -> {
                ScaffoldKt.e(
                    first as WindowInsets,
                    second as Function2<Any?, Any?, Any?>,
                    third as Function2<Any?, Any?, Any?>,
                    fourth as Function2<Any?, Any?, Any?>,
                    changedFlags,
                    fifth as Function2<Any?, Any?, Any?>,
                    sixth,
                    seventh as Function2<Any?, Any?, Any?>,
                    p1 as SubcomposeMeasureScope,
                    p2 as Constraints,
                )
            }

            else -> {
                // p1 must be a Composer and p2 an Int. first is cast to ComposableLambdaImpl and
                // the other fields are passed without a cast.
                ComposableLambdaImpl.c(
                    first as ComposableLambdaImpl,
                    second,
                    third,
                    fourth,
                    fifth,
                    sixth,
                    seventh,
                    changedFlags,
                    p1 as Composer,
                    p2 as Int,
                )
            }
        }
    }
}
