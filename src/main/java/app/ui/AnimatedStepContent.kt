package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.AccountStore
import app.auth.otp.OtpEntryScreen
import app.auth.PhoneChangeAction
import app.auth.otp.PhoneEntryScreen
import app.auth.ProfileScreen
import app.auth.RegisterAction
import app.auth.ResendOtpAction
import app.auth.otp.SendOtpAction
import app.auth.StepIndexAction
import app.auth.otp.VerifyOtpAction
import app.catalog.SenderInfo
import app.form.AuthFormState
import app.forms.TargetUserForm
import app.forms.ToggleForm
import app.manual.ManualSenderForm
import app.naming.RuleNameForm
import app.prefs.AuthPreferences
import app.rules.RuleEditor
import app.rules.RuleFilter
import app.rules.RuleSaver
import app.sender.ManualSender
import app.session.AuthSession
import app.steps.AddRuleStep
import app.steps.AmountStep
import app.steps.ConfirmStep
import app.steps.DateStep
import app.steps.IntroStep
import app.steps.KeywordStep
import app.steps.ManualSenderStep
import app.steps.OptionsStep
import app.steps.RuleNameStep
import app.steps.StepBackStack
import app.steps.TargetUserStep
import app.steps.ToggleStep
import app.wizard.SenderSelection
import app.wizard.WizardNavigator
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Animated content for two step flows: the add-rule wizard (kind 0) and the sign-in flow (kind 1).
 */
@Suppress("UNCHECKED_CAST")
class AnimatedStepContent : Function4<AnimatedContentScope, Any, Composer, Int, Unit> {
    /**
     * Selects the flow: 0 is the add-rule wizard and 1 is the sign-in flow. invoke treats any
     * value other than 0 as the sign-in flow, so the remaining fields must have been filled by the
     * matching constructor.
     */
    val kind: Int
    /**
     * The fields below are shared by both flows, and their meaning depends on kind. In the wizard
     * this is the name-dialog flag; in the sign-in flow it is the AuthFormState. Each branch casts
     * a field to the type its constructor stored, and reading a field with the other flow's cast
     * throws ClassCastException.
     */
    val mainState: MutableState<*>
    val extraState: MutableState<*>
    val selection: Any
    val handler: Any
    val flow: Any
    val action: Any
    val environment: Any
    val source: Any
    val tracker: Any
    val history: Any
    val status: Any
    val display: State<*>
    val output: Any

    constructor(
        session: AuthSession,
        stepIndex: MutableIntState,
        formState: MutableState<AuthFormState>,
        phoneError: MutableState<String>,
        isSendingCode: MutableState<Boolean>,
        requestState: MutableState<*>,
        codeError: MutableState<String>,
        isVerifying: MutableState<Boolean>,
        isRegistering: MutableState<Boolean>,
        logger: AppLogger,
        repository: ApiRepository,
        preferences: AuthPreferences,
        scope: CoroutineScope
    ) {
        // Sign-in mapping: mainState is the form, extraState the phone error, selection the step
        // index, handler the scope, flow the sending flag, action the request state, environment
        // the code error, source the repository, tracker the logger, history the session, status
        // the preferences, display the verifying flag, and output the registering flag.
        this.kind = 1
        this.mainState = formState
        this.extraState = phoneError
        this.selection = stepIndex
        this.handler = scope
        this.flow = isSendingCode
        this.action = requestState
        this.environment = codeError
        this.source = repository
        this.tracker = logger
        this.history = session
        this.status = preferences
        this.display = isVerifying
        this.output = isRegistering
    }

    /**
     * content is an AddRuleStep when kind is 0, and a Number holding the step index otherwise.
     * Every branch opens and closes exactly one replace group with its own key, so switching steps
     * never reuses another step's remembered lambdas.
     */
    override fun invoke(scope: AnimatedContentScope, content: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the wizard is driven with anything that is not an
                // AddRuleStep.
                val step = content as AddRuleStep
                val isIntro = step == IntroStep
                val navigator = tracker as WizardNavigator
                val ruleFilter = flow as RuleFilter
                val ruleEditor = handler as RuleEditor
                if (isIntro) {
                    composer.startReplaceGroup(-1187746748)
                    val accountStore = source as AccountStore
                    IntroScreen(IntroAction(accountStore, ruleEditor, ruleFilter, navigator, 0), composer, 0)
                    composer.endReplaceGroup()
                } else {
                    val isTargetUser = step == TargetUserStep
                    val senderSelection = selection as SenderSelection
                    val backStack = history as StepBackStack
                    if (isTargetUser) {
                        composer.startReplaceGroup(1835953090)
                        val userName = ruleEditor.targetUserName
                        val userNumber = ruleEditor.targetUserNumber
                        // handler is the same RuleEditor as ruleEditor above. The bound reference
                        // therefore targets that one instance.
                        val onNameChanged = (handler as RuleEditor)::onTargetUserNameChanged
                        val editor = handler as RuleEditor
                        val onNumberChanged = editor::onTargetUserNumberChanged
                        val onSubmit = TargetUserAction(editor, senderSelection, navigator, backStack, 0)
                        TargetUserForm(
                            senderSelection.selectedSender,
                            userNumber,
                            userName,
                            onNumberChanged,
                            onNameChanged,
                            onSubmit,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        val isKeyword = step == KeywordStep
                        // Cast unchecked. action must hold a no-argument lambda, which only the
                        // wizard constructor guarantees.
                        val onClose = action as () -> Unit
                        if (isKeyword) {
                            composer.startReplaceGroup(-1187663113)
                            // Trailing numbers select the FilterAction variant: 4 and 5 serve the
                            // keyword step, 0 and 1 the amount step, and 2 and 3 the date step.
                            val onFirstChange = FilterAction(ruleFilter, ruleEditor, 4)
                            val onSecondChange = FilterAction(ruleFilter, ruleEditor, 5)
                            composer.startReplaceGroup(-1187644532)
                            var backValue = composer.rememberedValue()
                            if (backValue == Composer.Empty) {
                                // Remembered with no key, so it is built once per group and keeps
                                // the navigator it captured first. A different navigator passed
                                // later would not be picked up here.
                                backValue = NavigatorAction(navigator, 2)
                                composer.updateRememberedValue(backValue)
                            }
                            val onBack = backValue as () -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-1187641226)
                            // changed() must run before rememberedValue() on every pass, even when
                            // a value is already cached, so the slot order stays fixed. The
                            // CloseAction is rebuilt whenever a different onClose is supplied.
                            val closeChanged = composer.changed(onClose)
                            var closeValue = composer.rememberedValue()
                            if (closeChanged || closeValue == Composer.Empty) {
                                closeValue = CloseAction(navigator, onClose, 4)
                                composer.updateRememberedValue(closeValue)
                            }
                            val onCloseClick = closeValue as () -> Unit
                            composer.endReplaceGroup()
                            KeywordScreen(ruleFilter, onFirstChange, onSecondChange, onBack, onCloseClick, composer, 3080)
                            composer.endReplaceGroup()
                        } else {
                            val isOptions = step == OptionsStep
                            val savingState = status as State<*>
                            if (isOptions) {
                                composer.startReplaceGroup(1838000144)
                                // Reading State.value during composition subscribes this content,
                                // so it recomposes when saving starts or stops.
                                val isSaving = savingState.value as Boolean
                                composer.startReplaceGroup(-1187625930)
                                val closeChanged = composer.changed(onClose)
                                var closeValue = composer.rememberedValue()
                                if (closeChanged || closeValue == Composer.Empty) {
                                    closeValue = CloseAction(navigator, onClose, 5)
                                    composer.updateRememberedValue(closeValue)
                                }
                                val onCloseClick = closeValue as () -> Unit
                                composer.endReplaceGroup()
                                // Not remembered, so a new StepBackAction is created on every
                                // recomposition. The same applies to the EditorActions below.
                                val onBack = StepBackAction(navigator, backStack, 0)
                                val onFirstOption = EditorAction(ruleEditor, 1)
                                val onSecondOption = EditorAction(ruleEditor, 2)
                                val onThirdOption = EditorAction(ruleEditor, 0)
                                OptionsScreen(
                                    handler as RuleEditor,
                                    isSaving,
                                    onCloseClick,
                                    onBack,
                                    onFirstOption,
                                    onSecondOption,
                                    onThirdOption,
                                    composer,
                                    8
                                )
                                composer.endReplaceGroup()
                            } else if (step == ConfirmStep) {
                                composer.startReplaceGroup(1838737169)
                                val isSaving = savingState.value as Boolean
                                composer.startReplaceGroup(-1187577642)
                                val closeChanged = composer.changed(onClose)
                                var closeValue = composer.rememberedValue()
                                if (closeChanged || closeValue == Composer.Empty) {
                                    closeValue = CloseAction(navigator, onClose, 6)
                                    composer.updateRememberedValue(closeValue)
                                }
                                val onCloseClick = closeValue as () -> Unit
                                composer.endReplaceGroup()
                                val editor = handler as RuleEditor
                                val stepStack = history as StepBackStack
                                ConfirmScreen(
                                    isSaving,
                                    onCloseClick,
                                    SaveAction(ruleFilter, editor, senderSelection, navigator, stepStack),
                                    EditorResetAction(editor, 0),
                                    composer,
                                    0,
                                    0
                                )
                                composer.endReplaceGroup()
                            } else if (step == ManualSenderStep) {
                                composer.startReplaceGroup(-1187565143)
                                // These values are read during composition, so edits to the manual
                                // sender recompose this step.
                                val senderName = ruleEditor.manualSenderName.value
                                val senderNumber = ruleEditor.manualSenderNumber.value
                                val editor = handler as RuleEditor
                                ManualSenderForm(
                                    senderName,
                                    senderNumber,
                                    editor::selectManualSender,
                                    StepBackAction(navigator, backStack, 1),
                                    composer,
                                    0
                                )
                                composer.endReplaceGroup()
                            } else if (step == ToggleStep) {
                                composer.startReplaceGroup(-1187549209)
                                // Reading isEnabled here ties recomposition to the toggle value.
                                val isEnabled = ruleEditor.isEnabled.value
                                val onToggle = EditorAction(ruleEditor, 3)
                                composer.startReplaceGroup(-1187539133)
                                var backValue = composer.rememberedValue()
                                if (backValue == Composer.Empty) {
                                    backValue = NavigatorAction(navigator, 3)
                                    composer.updateRememberedValue(backValue)
                                }
                                val onBack = backValue as () -> Unit
                                composer.endReplaceGroup()
                                ToggleForm(isEnabled, onToggle, onBack, composer, 384)
                                composer.endReplaceGroup()
                            } else if (step == RuleNameStep) {
                                composer.startReplaceGroup(1841220579)
                                val infoState = display
                                // The sender info can be null, so iconName is null too, and that
                                // leads to the fallback icon.
                                val info = infoState.value as SenderInfo?
                                val iconName: String? = info?.iconName
                                val context = environment as Context
                                // Fallback icon when the sender has no matching drawable
                                var iconRes = 2131165342
                                if (iconName != null && !iconName.isBlank()) {
                                    val identifier = context.resources
                                        .getIdentifier(iconName, "drawable", context.packageName)
                                    if (identifier != 0) {
                                        iconRes = identifier
                                    }
                                }
                                val dialogState = mainState
                                val showNameDialog = dialogState.value as Boolean
                                val onRuleNameChanged = (handler as RuleEditor)::updateRuleName
                                // A manual sender always gets this fixed title. Otherwise the
                                // title comes from the sender info, or is an empty string when
                                // that info is null.
                                val ruleTitle: String = if (senderSelection.selectedSender == ManualSender) {
                                    "\u0641\u0631\u0633\u062a\u0646\u062f\u0647 \u062f\u0633\u062a\u06cc"
                                } else {
                                    // Re-reads the same state that was read above. Within one
                                    // composition both reads see the same value.
                                    val latestInfo = infoState.value as SenderInfo?
                                    latestInfo?.title ?: ""
                                }
                                composer.startReplaceGroup(-1187519297)
                                var dialogValue = composer.rememberedValue()
                                if (dialogValue == Composer.Empty) {
                                    // Remembered once with no key. The setter keeps writing to the
                                    // dialog state it captured first.
                                    dialogValue = StateSetter(dialogState, 0)
                                    composer.updateRememberedValue(dialogValue)
                                }
                                val onDialogChange = dialogValue as (Boolean) -> Unit
                                composer.endReplaceGroup()
                                composer.startReplaceGroup(-1187504586)
                                val closeChanged = composer.changed(onClose)
                                var closeValue = composer.rememberedValue()
                                if (closeChanged || closeValue == Composer.Empty) {
                                    closeValue = CloseAction(navigator, onClose, 7)
                                    composer.updateRememberedValue(closeValue)
                                }
                                val onCloseClick = closeValue as () -> Unit
                                composer.endReplaceGroup()
                                val ruleSaver = output as RuleSaver
                                val editor = handler as RuleEditor
                                // This SaveAction overload takes the editor, saver, context, the
                                // extra state and the dialog state. The confirm step uses the
                                // other overload, which takes the filter, selection, navigator and
                                // back stack.
                                val onSave = SaveAction(editor, ruleSaver, context, extraState, mainState)
                                RuleNameForm(
                                    editor,
                                    iconRes,
                                    senderSelection.selectedSender,
                                    showNameDialog,
                                    onDialogChange,
                                    onRuleNameChanged,
                                    ruleTitle,
                                    onCloseClick,
                                    onSave,
                                    composer,
                                    24584
                                )
                                composer.endReplaceGroup()
                            } else if (step == AmountStep) {
                                composer.startReplaceGroup(1843552213)
                                val onFirstChange = FilterAction(ruleFilter, ruleEditor, 0)
                                val onSecondChange = FilterAction(ruleFilter, ruleEditor, 1)
                                composer.startReplaceGroup(-1187433565)
                                var backValue = composer.rememberedValue()
                                if (backValue == Composer.Empty) {
                                    backValue = NavigatorAction(navigator, 0)
                                    composer.updateRememberedValue(backValue)
                                }
                                val onBack = backValue as () -> Unit
                                composer.endReplaceGroup()
                                composer.startReplaceGroup(-1187430538)
                                val closeChanged = composer.changed(onClose)
                                var closeValue = composer.rememberedValue()
                                if (closeChanged || closeValue == Composer.Empty) {
                                    closeValue = CloseAction(navigator, onClose, 2)
                                    composer.updateRememberedValue(closeValue)
                                }
                                val onCloseClick = closeValue as () -> Unit
                                composer.endReplaceGroup()
                                AmountScreen(
                                    ruleFilter,
                                    onFirstChange,
                                    onSecondChange,
                                    onBack,
                                    onCloseClick,
                                    SenderAction(ruleEditor, senderSelection, 0),
                                    composer,
                                    3080
                                )
                                composer.endReplaceGroup()
                            } else {
                                // Only DateStep reaches the code below; any other step throws. The
                                // empty group is opened and closed before the throw so the group
                                // nesting stays balanced.
                                if (step != DateStep) {
                                    composer.startReplaceGroup(-1187738920)
                                    composer.endReplaceGroup()
                                    throw NoWhenBranchMatchedException()
                                }
                                composer.startReplaceGroup(1845093657)
                                val onFirstChange = FilterAction(ruleFilter, ruleEditor, 2)
                                val onSecondChange = FilterAction(ruleFilter, ruleEditor, 3)
                                composer.startReplaceGroup(-1187383965)
                                var backValue = composer.rememberedValue()
                                if (backValue == Composer.Empty) {
                                    backValue = NavigatorAction(navigator, 1)
                                    composer.updateRememberedValue(backValue)
                                }
                                val onBack = backValue as () -> Unit
                                composer.endReplaceGroup()
                                composer.startReplaceGroup(-1187380938)
                                val closeChanged = composer.changed(onClose)
                                var closeValue = composer.rememberedValue()
                                if (closeChanged || closeValue == Composer.Empty) {
                                    closeValue = CloseAction(navigator, onClose, 3)
                                    composer.updateRememberedValue(closeValue)
                                }
                                val onCloseClick = closeValue as () -> Unit
                                composer.endReplaceGroup()
                                DateScreen(
                                    ruleFilter,
                                    onFirstChange,
                                    onSecondChange,
                                    onBack,
                                    onCloseClick,
                                    SenderAction(ruleEditor, senderSelection, 1),
                                    composer,
                                    3080
                                )
                                composer.endReplaceGroup()
                            }
                        }
                    }
                }
            }
            else -> {
                // Sign-in step index: 0 shows phone entry, 1 shows code entry and 2 shows the
                // profile form. Any other value renders an empty group and shows nothing.
                val stepIndex = (content as Number).toInt()
                val formState = mainState
                if (stepIndex != 0) {
                    val session = history as AuthSession
                    val preferences = status as AuthPreferences
                    val stepState = selection as MutableIntState
                    if (stepIndex != 1) {
                        if (stepIndex != 2) {
                            composer.startReplaceGroup(1159592533)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1763776810)
                            val firstName = (formState.value as AuthFormState).firstName
                            val lastName = (formState.value as AuthFormState).lastName
                            composer.startReplaceGroup(-1763771505)
                            // Keyed on the form state object, so the setter is rebuilt only if a
                            // different MutableState instance is passed. Field edits inside the
                            // same state do not rebuild it.
                            val firstChanged = composer.changed(formState)
                            var firstValue = composer.rememberedValue()
                            if (firstChanged || firstValue == Composer.Empty) {
                                firstValue = StateSetter(formState, 7)
                                composer.updateRememberedValue(firstValue)
                            }
                            val onFirstNameChanged = firstValue as (String) -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-1763767632)
                            val lastChanged = composer.changed(formState)
                            var lastValue = composer.rememberedValue()
                            if (lastChanged || lastValue == Composer.Empty) {
                                lastValue = StateSetter(formState, 8)
                                composer.updateRememberedValue(lastValue)
                            }
                            val onLastNameChanged = lastValue as (String) -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-1763762057)
                            // Rebuilt only when a different step state object is supplied.
                            val stepChanged = composer.changed(stepState)
                            var backValue = composer.rememberedValue()
                            if (stepChanged || backValue == Composer.Empty) {
                                backValue = StepIndexAction(stepState, 1)
                                composer.updateRememberedValue(backValue)
                            }
                            val onBack = backValue as () -> Unit
                            composer.endReplaceGroup()
                            // The same registering state is both read for the busy flag and passed
                            // to RegisterAction, which receives the MutableState itself rather
                            // than this value.
                            val isRegistering = (output as MutableState<*>).value as Boolean
                            val scope = handler as CoroutineScope
                            val registeringState = output as MutableState<Boolean>
                            val logger = tracker as AppLogger
                            ProfileScreen(
                                firstName,
                                lastName,
                                onFirstNameChanged,
                                onLastNameChanged,
                                onBack,
                                isRegistering,
                                RegisterAction(
                                    scope,
                                    registeringState,
                                    session,
                                    mainState as MutableState<AuthFormState>,
                                    preferences,
                                    logger
                                ),
                                composer,
                                0,
                                0
                            )
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(-1763903064)
                        val phoneNumber = (formState.value as AuthFormState).phoneNumber
                        composer.startReplaceGroup(-1763902535)
                        val stepChanged = composer.changed(stepState)
                        var backValue = composer.rememberedValue()
                        if (stepChanged || backValue == Composer.Empty) {
                            backValue = StepIndexAction(stepState, 0)
                            composer.updateRememberedValue(backValue)
                        }
                        val onBack = backValue as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1763900369)
                        val formChanged = composer.changed(formState)
                        var changeValue = composer.rememberedValue()
                        if (formChanged || changeValue == Composer.Empty) {
                            changeValue = StateSetter(formState, 6)
                            composer.updateRememberedValue(changeValue)
                        }
                        val onValueChanged = changeValue as (String) -> Unit
                        composer.endReplaceGroup()
                        val logger = tracker as AppLogger
                        val requestState = action as MutableState<*>
                        val codeError = environment as MutableState<String>
                        val repository = source as ApiRepository
                        val isVerifying = display as MutableState<Boolean>
                        // VerifyOtpAction receives the step state itself, not the current index.
                        val onVerify = VerifyOtpAction(
                            logger,
                            requestState,
                            codeError,
                            mainState as MutableState<AuthFormState>,
                            repository,
                            session,
                            preferences,
                            isVerifying,
                            selection as MutableIntState,
                            null
                        )
                        val scope = handler as CoroutineScope
                        val isSendingCode = flow as MutableState<Boolean>
                        OtpEntryScreen(
                            phoneNumber,
                            onBack,
                            onValueChanged,
                            onVerify,
                            ResendOtpAction(
                                scope,
                                requestState,
                                codeError,
                                isSendingCode,
                                repository,
                                mainState as MutableState<AuthFormState>,
                                logger
                            ),
                            isSendingCode.value || isVerifying.value,
                            codeError.value,
                            composer,
                            4096
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.startReplaceGroup(-1763998238)
                    val phoneNumber = (formState.value as AuthFormState).phoneNumber
                    composer.startReplaceGroup(-1763996528)
                    val phoneError = extraState
                    // Uses the non-short-circuit or so that both changed() calls run on every
                    // composition. Each call consumes a slot, and skipping the second call would
                    // misalign the remembered value that follows. The lambda is rebuilt when
                    // either the phone-error state or the form state is a different object.
                    val inputsChanged = composer.changed(phoneError) or composer.changed(formState)
                    var changeValue = composer.rememberedValue()
                    if (inputsChanged || changeValue == Composer.Empty) {
                        changeValue = PhoneChangeAction(formState, phoneError, 0)
                        composer.updateRememberedValue(changeValue)
                    }
                    val onPhoneChanged = changeValue as (String) -> Unit
                    composer.endReplaceGroup()
                    val repository = source as ApiRepository
                    val scope = handler as CoroutineScope
                    val isSendingCode = flow as MutableState<Boolean>
                    val requestState = action as MutableState<*>
                    val codeError = environment as MutableState<String>
                    val logger = tracker as AppLogger
                    val stepState = selection as MutableIntState
                    // The busy flag and error text are read here during composition. Changes to
                    // the sending state or the phone error therefore recompose this step.
                    PhoneEntryScreen(
                        phoneNumber,
                        onPhoneChanged,
                        SendOtpAction(
                            scope,
                            isSendingCode,
                            requestState,
                            phoneError,
                            codeError,
                            repository,
                            mainState as MutableState<AuthFormState>,
                            logger,
                            stepState
                        ),
                        isSendingCode.value,
                        phoneError.value as String,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }

    constructor(
        senderSelection: SenderSelection,
        ruleEditor: RuleEditor,
        ruleFilter: RuleFilter,
        onClose: () -> Unit,
        context: Context,
        accountStore: AccountStore,
        navigator: WizardNavigator,
        backStack: StepBackStack,
        isSaving: State<Boolean>,
        senderInfo: State<SenderInfo?>,
        showNameDialog: MutableState<Boolean>,
        ruleSaver: RuleSaver,
        savedState: MutableState<*>
    ) {
        // Wizard mapping: selection is the sender selection, handler the editor, flow the filter,
        // action onClose, environment the context, source the account store, tracker the
        // navigator, history the back stack, status the saving state, display the sender info,
        // mainState the name dialog, output the saver, and extraState the saved state.
        this.kind = 0
        this.selection = senderSelection
        this.handler = ruleEditor
        this.flow = ruleFilter
        this.action = onClose
        this.environment = context
        this.source = accountStore
        this.tracker = navigator
        this.history = backStack
        this.status = isSaving
        this.display = senderInfo
        this.mainState = showNameDialog
        this.output = ruleSaver
        this.extraState = savedState
    }
}
