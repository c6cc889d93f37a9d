/*
 * Runs one of ten composable calls chosen by caseId, with the three captured values cast to that
 * call's parameter types and the composer taken from the first argument. Cases 0 to 3, 8 and every
 * other caseId call an app screen or component, set the lowest bit of the stored flags, pass them
 * through updateChangedFlags and return Unit. Cases 4 to 7 instead pass the stored flags
 * unchanged, with the second argument as an Int, and return whatever the called function returns.
 * A captured value of the wrong type throws a ClassCastException when invoke runs, not when the
 * object is built.
 */
package app.ui

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExposedDropdownMenu_androidKt
import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.material3.TimePickerDialogKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Density
import app.affiliate.AffiliateScreensKt
import app.navbar.WebViewHost
import app.state.ScreenState
import app.subscription.SubscriptionScreensKt
import app.ui.settings.SettingsComponents
import app.ui.sheet.SubscriptionComponents
import app.viewmodel.SettingsViewModel
import app.viewmodel.SubscriptionViewModel

/** Several recompose lambdas merged into one class; [caseId] selects the body. */
class ComposeSwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changedFlags: Int,
    val caseId: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The second argument is read only by cases 4 to 7; the other branches ignore it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val expandedRoleIdState = first as MutableState<*>
                // Setting the lowest bit marks the flags before updateChangedFlags adjusts them
                // for the call; for example, a stored value of 6 becomes 7 before it is passed on.
                RoleComposables.RoleList(expandedRoleIdState, second as ScreenActionLambda, third as MultiActionLambda2, p1 as Composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            1 -> {
                SettingsComponents.SettingsScreen(first as ScreenState, second as ScreenState, third as SettingsViewModel, p1 as Composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            2 -> {
                val items = second as List<*>
                val onItemClick = third as (Any?) -> Unit
                SubscriptionComponents.ItemGrid(items, onItemClick, p1 as Composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            3 -> {
                val viewModel = first as SubscriptionViewModel
                SubscriptionScreensKt.SubscriptionScreen(viewModel, second as ScreenActionLambda, third as ScreenActionLambda, p1 as Composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            4 -> {
                val content = third as () -> Unit
                // p2 must be an Int here, or the cast throws.
                return ExposedDropdownMenu_androidKt.a(first as View, second as Density, content, changedFlags, p1 as Composer, p2 as Int)
            }
            5 -> {
                val contentPadding = third as PaddingValues
                return SegmentedButtonKt.i(first as Function2<Any?, Any?, Any?>, second as Function2<Any?, Any?, Any?>, contentPadding, changedFlags, p1 as Composer, p2 as Int)
            }
            6 -> {
                val content = third as Function3<Any?, Any?, Any?, Any?>
                return TimePickerDialogKt.c(first as Function2<Any?, Any?, Any?>, second as Function2<Any?, Any?, Any?>, content, changedFlags, p1 as Composer, p2 as Int)
            }
            7 -> {
                return ComposableLambdaImpl.l(first as ComposableLambdaImpl, second, third, changedFlags, p1 as Composer, p2 as Int)
            }
            8 -> {
                val onClick = second as () -> Unit
                AffiliateScreensKt.menuItem(first as ImageVector, onClick, third as Modifier.Companion, p1 as Composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            else -> {
                // Any caseId outside 0 to 8, including negative ones, lands here; second may be
                // null.
                val onBack = third as () -> Unit
                WebViewHost.WebPage(first as String, second as String?, onBack, p1 as Composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
        }
    }
}
