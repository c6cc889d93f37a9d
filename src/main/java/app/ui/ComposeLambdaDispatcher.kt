/*
 * Routes a two-argument call, a Composer plus a changed value, to one of ten branches chosen by
 * switchId, and unpacks six untyped captured slots into the parameter types each target expects.
 * The secondary constructor fills the slots in the order case 4 reads them. Cases 0 to 5 drive
 * screen-level composables with the stored flags and return Unit. Cases 6 to 8 and the fallback
 * forward both the stored flags and the call's changed value, and they return the callee's result.
 * Callers must fill each slot with the type its case casts to.
 */
package app.ui

import androidx.compose.material3.BottomSheetScaffoldKt
import androidx.compose.material3.ModalWideNavigationRailProperties
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.material3.SheetState
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.WideNavigationRail_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.room.d_2
import app.affiliate.AffiliateScreensKt
import app.emoji.reader.AppUtils
import app.ui.settings.SettingsComponents
import app.billing.ui.RuleKindSelected
import app.billing.ui.FreeTrialStartAction
import app.invite.AffiliateViewModel
import app.invite.InviteViewModel
import viewmodel.ItemStatus
import app.invite.RuleEditViewModel
import viewmodel.SubscriptionViewModel
import organization.OrganizationKind
import app.random2.UserIdProvider

/**
 * Invokes one of several composable functions, selected by [switchId],
 * with the captured arguments and [changedFlags].
 */
class ComposeLambdaDispatcher(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val capture5: Any?,
    val changedFlags: Int,
    val switchId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Lays its arguments into the slots case 4 expects: affiliateViewModel to capture0, affilateID
     * to capture1, phone to capture2, userIdProvider to capture3, onBack to capture4 and
     * onShowUsers to capture5, with switchId fixed at 4.
     */
    constructor(
        affilateID: String,
        phone: String,
        affiliateViewModel: AffiliateViewModel,
        userIdProvider: UserIdProvider,
        onBack: Function0<*>,
        onShowUsers: Function3<*, *, *, *>,
        changedFlags: Int,
    ) : this(affiliateViewModel, affilateID, phone, userIdProvider, onBack, onShowUsers, changedFlags, 4)

    /**
     * Every case first casts composerArg to Composer. A capture of the wrong type fails with
     * ClassCastException at its cast, before the target composable is called.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Any switchId outside 0 to 8 falls into the else branch, so an unexpected id is handled
        // as a ComposableLambdaImpl call rather than rejected.
        when(switchId){
            0 -> {
                val composer = composerArg as Composer
                val targetUserNumber = capture1 as String
                val targetUserName = capture2 as String
                val firstAction = capture3 as TargetUserAction
                val secondAction = capture4 as TargetUserAction
                val options = capture5 as TargetUserOptions
                // Bit 0 is OR'd into changedFlags before updateChangedFlags, and Compose treats
                // that bit as forcing the call to run; for example, flags 6 become 7. Cases 0 to 5
                // share this and ignore changedArg.
                AppUtils.TargetUserScreen(capture0 as OrganizationKind,targetUserNumber,targetUserName,firstAction,secondAction,options,composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val viewModel = capture0 as InviteViewModel
                val firstScope = capture1 as AccountUpdateScope
                val secondScope = capture2 as AccountUpdateScope
                val onNext = capture3 as Function0<*>
                val onBack = capture4 as Function0<*>
                // Cases 1 and 2 read identical slot layouts and differ only in the target:
                // WizardScreenKt.Content here and WizardScreen.Content in case 2.
                WizardScreenKt.Content(viewModel,firstScope,secondScope,onNext,onBack,capture5 as WizardStepConfig,composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val viewModel = capture0 as InviteViewModel
                val firstScope = capture1 as AccountUpdateScope
                val secondScope = capture2 as AccountUpdateScope
                val onNext = capture3 as Function0<*>
                val onBack = capture4 as Function0<*>
                WizardScreen.Content(viewModel,firstScope,secondScope,onNext,onBack,capture5 as WizardStepConfig,composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
                return Unit
            }

            3 -> {
                val composer = composerArg as Composer
                val icon = capture0 as ImageVector
                val primaryText = capture1 as String
                val secondaryText = capture2 as String
                val tertiaryText = capture3 as String
                val status = capture4 as ItemStatus
                // The last slot is passed as a Function0 after status, so callers put the item's
                // callback in capture5.
                SettingsComponents.StatusItem(icon,primaryText,secondaryText,tertiaryText,status,capture5 as Function0<*>,composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
                return Unit

            }
            4 -> {
                val composer = composerArg as Composer
                val affilateID = capture1 as String
                val phone = capture2 as String
                val affiliateViewModel = capture0 as AffiliateViewModel
                val userIdProvider = capture3 as UserIdProvider
                val onBack = capture4 as Function0<*>
                val onShowUsers = capture5 as Function3<*, *, *, *>
                // AffiliateScreen takes affilateID first even though the view model sits in
                // capture0. The argument order here undoes the reordering the secondary
                // constructor makes.
                AffiliateScreensKt.AffiliateScreen(affilateID,phone,affiliateViewModel,userIdProvider,onBack,onShowUsers,composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))

                return Unit
            }
            5 -> {
                val composer = composerArg as Composer
                val subscriptionViewModel = capture0 as SubscriptionViewModel
                val roomValue = capture2 as d_2
                val ruleKindSelected = capture3 as RuleKindSelected
                val viewModel = capture4 as RuleEditViewModel
                val freeTrialStartAction = capture5 as FreeTrialStartAction
                // capture1 goes in as a Function0 in second position and capture2 as the d_2
                // value, so this case's slot order follows the callee's parameter order except for
                // those two lookups.
                AppUtils.SubscriptionScreen(
                    subscriptionViewModel,
                    capture1 as Function0<*>,
                    roomValue,
                    ruleKindSelected,
                    viewModel,
                    freeTrialStartAction,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }
            6 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val sheetState = capture5 as SheetState
                val flags = changedFlags
                // Cases 6 to 8 cast changedArg to Int and pass it along with changedFlags
                // unchanged, returning the callee's result instead of Unit.
                return BottomSheetScaffoldKt.f(
                    capture0 as Function2<*, *, *>,
                    capture1 as Function2<*, *, *>,
                    capture2 as Function2<*, *, *>,
                    capture3 as Function2<*, *, *>,
                    capture4 as Function0<*>,
                    sheetState,
                    flags, composer, changed
                )
            }
            7 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val shape = capture5 as Shape
                val flags = changedFlags
                // Both capture4 and capture5 must be Shape instances here, and they are passed as
                // consecutive arguments.
                return TimePickerKt.h(
                    capture0 as Modifier,
                    capture1 as TimePickerState,
                    capture2 as TimePickerColors,
                    capture3 as MeasurePolicy,
                    capture4 as Shape,
                    shape,
                    flags, composer, changed
                )
            }
            8 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val content = capture5 as Function2<*, *, *>
                val flags = changedFlags
                // The sixth slot holds the Function2 content, which is passed after the
                // RailPredictiveBackState.
                return WideNavigationRail_androidKt.a(
                    capture0 as Function0<*>,
                    capture1 as ModalWideNavigationRailProperties,
                    capture2 as Function1<*, *>,
                    capture3 as Function0<*>,
                    capture4 as RailPredictiveBackState,
                    content,
                    flags, composer, changed
                )
            }
            else -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Only capture0 is cast here. Captures 1 to 5 reach ComposableLambdaImpl.g
                // untyped, with no check in this branch.
                val lambda = capture0 as ComposableLambdaImpl
                val lastArg = capture5
                val flags = changedFlags
                return ComposableLambdaImpl.g(
                    lambda,
                    capture1,
                    capture2,
                    capture3,
                    capture4,
                    lastArg,
                    flags, composer, changed
                )
            }
        }
    }
}
