/*
 * Runs one of twenty parameterless callbacks chosen by caseId, using two captured values that each
 * branch casts to its own types. Most branches forward a selected value to a captured handler or
 * write a MutableState. Cases 9 to 16 forward both values to Compose runtime and serialization
 * helpers and return their result, and case 18 returns a Boolean validity check. The two secondary
 * constructors fix caseId to 1 and 7 and reorder their arguments, so callers must match the order
 * each branch reads.
 */
package app.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import app.action.ItemSelectLambda
import app.affiliate.InputMode
import app.affiliate.MenuOption
import app.collection.ValueSet
import app.model.Profile
import app.model.Subscription
import app.ui.sheet.GridItem
import app.validation.Validators
import app.invite.RuleEditViewModel
import com.melmenix.resid.android.data.local.remote.subscription.SubscriptionPlan
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt

/** Several no-argument callbacks merged into one class; [caseId] selects the body. */
class SwitchingCallback(
    val caseId: Int,
    val captured: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * The item is stored first and the handler second, the reverse of the parameter order,
     * matching how case 1 reads them.
     */
    constructor(handler: ScreenActionLambda, item: ServiceItem) : this(1, item, handler)

    // The last handler is accepted but not used.
    constructor(subscription: Subscription?, handler: ScreenActionLambda, listener: ScreenActionLambda) : this(7, subscription, handler)

    /**
     * Every cast happens here, so a mismatched caseId and captured pair fails only when the
     * callback is invoked.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val item = captured as CardInfo
                val result = second as ScreenActionLambda
                val selectedOption = item.mode
                // A card with no mode triggers nothing.
                if (selectedOption != null) result.invoke(selectedOption)
                return Unit
            }
            1 -> {
                val handler = second as ScreenActionLambda
                val item = captured as ServiceItem
                handler.invoke(item.kind)
                return Unit
            }
            2 -> {
                val onConfirm = captured as (Int) -> Any?
                val selectedHour = second as MutableIntState
                onConfirm.invoke(selectedHour.intValue)
                return Unit
            }
            3 -> {
                val profileState = second as State<*>
                // With no profile, value?.accountId is null, and string concatenation writes the
                // word null into the query parameter.
                val value = profileState.value as Profile?
                val url = "https://comments.example/app-comments/?ressid_id=" + value?.accountId
                (captured as (String) -> Any?).invoke(url)
                return Unit
            }
            4 -> {
                val onItemClick = captured as (Any?) -> Any?
                val item = second as GridItem
                // Only the grid item's key, not the item itself, reaches the click handler.
                onItemClick.invoke(item.key)
                return Unit
            }
            5 -> {
                (captured as TabChangeLambda).invoke(second as String)
                return Unit
            }
            6 -> {
                val subscription = captured as Subscription
                val selectedPlanId = second as MutableState<Any?>
                // Marks this subscription as the selected plan by storing its id in the shared
                // state.
                selectedPlanId.value = subscription.subscriptionId
                return Unit
            }
            7 -> {
                // Nothing happens for a null subscription. Otherwise its id is turned into a
                // string and sent as a SubscriptionPlan, together with its title, duration and
                // product id.
                val action = second as ScreenActionLambda
                val buttonBuilder = captured as Subscription?
                if (buttonBuilder != null) action.invoke(SubscriptionPlan(buttonBuilder.subscriptionId.toString(), buttonBuilder.title, buttonBuilder.durationDays, buttonBuilder.productId))
                return Unit
            }
            8 -> {
                val ruleManageViewModel = captured as RuleEditViewModel
                val onDone = second as () -> Any?
                ruleManageViewModel.saveDraft()
                // onDone runs only after saveDraft returns. If saveDraft throws, onDone is
                // skipped.
                onDone.invoke()
                return Unit
            }
            9 -> return ComposerImpl.a(captured as ComposerImpl, second as MovableContentStateReference)
            10 -> {
                val composition = second as ControlledComposition
                return Recomposer.b(captured as ValueSet, composition)
            }
            11 -> return CompositionErrorContextImpl.a(captured as CompositionErrorContextImpl, second)
            12 -> return SealedClassSerializer.c(captured as String, second as SealedClassSerializer<*>)
            13 -> return EnumSerializer.a(captured as EnumSerializer<*>, second as String)
            14 -> return ObjectSerializer.b(captured as String, second as ObjectSerializer<*>)
            15 -> return JsonNamesMapKt.a(captured as SerialDescriptor, second as Json)
            16 -> return JsonNamesMapKt.b(captured as SerialDescriptor, second as JsonNamingStrategy)
            17 -> {
                // The shared state is set to false before the POST_NOTIFICATIONS permission
                // request is launched.
                val notificationPermissionLauncher = captured as ActivityResultLauncher<String>
                (second as MutableState<Any?>).value = false
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                return Unit
            }
            18 -> {
                val state = second as MutableState<*>
                // Ordinal 0 is always valid, ordinal 1 runs the check below, and any other ordinal
                // throws NoWhenBranchMatchedException. For example, ordinal 1 with a value of only
                // spaces fails isBlank and returns false without calling Validators.
                val ordinal = (captured as InputMode).ordinal
                var valid = true
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The second mode needs a non-blank value that passes validation.
                    if ((state.value as String).isBlank() || !Validators.isValid(state.value as String)) {
                        valid = false
                    }
                }
                return valid
            }
            else -> {
                // Any caseId above 18 or below 0 reaches this branch and passes the menu option to
                // the selection handler.
                val onSelect = captured as ItemSelectLambda
                val item = second as MenuOption
                onSelect.invoke(item)
                return Unit
            }
        }
    }
}
