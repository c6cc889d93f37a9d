/*
 * Renders the screen for one step of an animated multi-step flow: invoke receives the target state
 * from AnimatedContent and picks the screen that matches it. Two constructors fill the same
 * fourteen fields with different objects. The kind field, set to 0 by the rule-wizard constructor
 * and 1 by the sign-in constructor, decides how invoke casts those fields back. For kind 0 the
 * content is a wizard step object compared by equality; for kind 1 it is a number naming the
 * sign-in step. Each screen gets callbacks built around the shared view models and states, so its
 * actions write into state that later compositions read.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.domain.AdTraceAnalyticsSink as AccountStore
import app.auth.otp.OtpEntry as OtpEntryScreen
import app.auth.otp.PhoneEntryScreen
import app.auth.otp.ProfileForm as ProfileScreen
import app.auth.otp.RegisterAction
import app.auth.otp.OtpSendAction as ResendOtpAction
import app.auth.otp.OtpSendAction as SendOtpAction
import app.auth.otp.VerifyOtpAction
import app.bank.BankItem as SenderInfo
import app.auth.otp.Draft as AuthFormState
import app.emoji.reader.TargetUserDialog as TargetUserForm
import app.forms.ToggleForm
import app.io.showAffiliateDialog as ManualSenderForm
import app.naming.RuleNameForm
import app.startup3.StartupCallback as AuthPreferences
import app.invite.RuleFilterViewModel as RuleEditor
import app.invite.InviteViewModel as RuleFilter
import app.invite.RuleOverviewViewModel as RuleSaver
import organization.ManualSenderKind as ManualSender
import app.di.ServiceLocator as AuthSession
import app.flow.AddRuleFlowStep as AddRuleStep
import app.flow.ReportTab as AmountStep
import app.flow.FlowResultKey as ConfirmStep
import app.flow.SettingsTab as DateStep
import app.flow.StartStep as IntroStep
import app.flow.PaymentTab as KeywordStep
import app.flow.ContactsTab as ManualSenderStep
import app.flow.TransferTab as OptionsStep
import app.flow.FlowResultDefault as RuleNameStep
import app.flow.AddRuleFlowConfig as StepBackStack
import app.flow.InboxTab as TargetUserStep
import app.flow.ToggleStep
import app.navigation.NameResolver as SenderSelection
import app.navigation.NavigationCallbacks as WizardNavigator
import app.ui.RoleComposables.RoleBottomSheet as IntroScreen
import app.ui.sheet.AccountSelectionContent as KeywordScreen
import app.ui.SheetContent as OptionsScreen
import app.ui.WizardScreen.WizardContent as AmountScreen
import app.ui.WizardScreen as DateScreen
import app.ui.ScreenActionLambda as IntroAction
import app.ui.ResultLambda as TargetUserAction
import app.ui.BankCallback as FilterAction
import app.ui.NavigationClickHandler as NavigatorAction
import app.ui.NavigationAction as CloseAction
import app.ui.NavigateToFlowAction as StepBackAction
import app.ui.DismissHandler as EditorAction
import app.ui.SwitchLambda as EditorResetAction
import app.ui.NameInputHandler as SenderAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.compose.Casts.unsafeCast
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Animated content for two step flows: the add-rule wizard (kind 0) and the sign-in flow (kind 1).
 */
@Suppress("UNCHECKED_CAST")
class AnimatedStepContent : Function4<AnimatedContentScope, Any, Composer, Int, Unit> {
    /**
     * Selects the branch in invoke: 0 comes from the wizard constructor and 1 from the sign-in
     * constructor. Any value other than 0 takes the sign-in branch.
     */
    val kind: Int
    /**
     * Kind 0 stores the name-dialog flag here and kind 1 stores the form draft. invoke casts this
     * field to the type its branch expects, so the constructor arguments must keep this mapping.
     */
    val mainState: MutableState<*>
    /**
     * Kind 0 stores the saved flag handed to SaveAction on the rule-name step. Kind 1 stores the
     * phone error, which is cleared on every phone-number edit.
     */
    val extraState: MutableState<*>
    /**
     * Kind 0 stores the SenderSelection, whose organization feeds several screens. Kind 1 stores
     * the MutableIntState for the current sign-in step, which the back and submit callbacks write.
     */
    val selection: Any
    /**
     * Kind 0 stores the RuleEditor. Kind 1 stores the CoroutineScope given to the send, resend and
     * register actions.
     */
    val handler: Any
    /**
     * Kind 0 stores the RuleFilter. Kind 1 stores the sending-code flag, which marks the phone and
     * code screens busy.
     */
    val flow: Any
    /**
     * Kind 0 stores the onClose lambda that keys every remembered CloseAction. Kind 1 stores the
     * request state shared by the send, resend and verify actions.
     */
    val action: Any
    /**
     * Kind 0 stores the Context used to resolve the sender icon. Kind 1 stores the code error
     * shown on the code-entry screen.
     */
    val environment: Any
    /**
     * Kind 0 stores the AccountStore, read only by the intro step. Kind 1 stores the
     * ApiRepository.
     */
    val source: Any
    /**
     * Kind 0 stores the WizardNavigator. Kind 1 stores the AppLogger.
     */
    val tracker: Any
    /**
     * Kind 0 stores the StepBackStack. Kind 1 stores the AuthSession.
     */
    val history: Any
    /**
     * Kind 0 stores the saving State read by the options and confirm steps. Kind 1 stores the
     * AuthPreferences.
     */
    val status: Any
    /**
     * Kind 0 stores the sender-info State. Kind 1 stores the verifying flag, which invoke casts
     * back to MutableState<Boolean>.
     */
    val display: State<*>
    /**
     * Kind 0 stores the RuleSaver. Kind 1 stores the registering flag.
     */
    val output: Any

    /**
     * Sign-in constructor, which sets kind to 1. Each argument must have the type that the kind-1
     * branch of invoke casts its field to, or that cast fails during composition.
     */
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
     * Called by AnimatedContent with the target state as content. Each branch wraps a composable
     * lambda, casts it to (Composer, Int) -> Unit and calls it with the given composer and a
     * changed value of 0.
     */
    override fun invoke(scope: AnimatedContentScope, content: Any, composer: Composer, changed: Int) {
        when (kind) {
            // The step is compared by equality against each known step in turn, and the first
            // match picks the screen. The navigator, filter and editor are cast before any test
            // because most steps use them.
            0 -> unsafeCast<(Composer, Int) -> Unit>(@Composable {
                val step = content as AddRuleStep
                val isIntro = step == IntroStep
                val navigator = tracker as WizardNavigator
                val ruleFilter = flow as RuleFilter
                val ruleEditor = handler as RuleEditor
                // The intro step is the only step that needs the AccountStore.
                if (isIntro) {
                    val accountStore = source as AccountStore
                    IntroScreen(IntroAction(accountStore, ruleEditor, ruleFilter, navigator, 0))
                } else {
                    val isTargetUser = step == TargetUserStep
                    val senderSelection = selection as SenderSelection
                    val backStack = history as StepBackStack
                    if (isTargetUser) {
                        // The editor's title and description are read on each composition to
                        // supply the target user's name and number.
                        val userName = ruleEditor.ruleTitle.value
                        val userNumber = ruleEditor.ruleDescription.value
                        val onNameChanged = (handler as RuleEditor)::onTargetUserNameChanged
                        val editor = handler as RuleEditor
                        val onNumberChanged = editor::onTargetUserNumberChanged
                        // The submit callback is built from the editor, selection, navigator and
                        // back stack, then cast to () -> Unit for the form.
                        val onSubmit = TargetUserAction(editor, senderSelection, navigator, backStack, 0) as () -> Unit
                        TargetUserForm(
                            senderSelection.organization,
                            userNumber,
                            userName,
                            onNumberChanged,
                            onNameChanged,
                            onSubmit
                        )
                    } else {
                        val isKeyword = step == KeywordStep
                        val onClose = action as () -> Unit
                        if (isKeyword) {
                            // FilterAction codes 4 and 5 belong to this step. The amount step uses
                            // 0 and 1 and the date step uses 2 and 3, so each screen's pair of
                            // callbacks is distinct.
                            val onFirstChange = FilterAction(ruleFilter, ruleEditor, 4)
                            val onSecondChange = FilterAction(ruleFilter, ruleEditor, 5)
                            // Remembered without keys, so one NavigatorAction is kept while this
                            // step stays composed. The keyword, amount, date and toggle steps use
                            // codes 2, 0, 1 and 3.
                            val onBack = remember { NavigatorAction(navigator, 2) }
                            // The CloseAction is rebuilt whenever a different onClose is supplied.
                            val onCloseClick = remember(onClose) { CloseAction(navigator, onClose, 4) }
                            // The selected organization is collected as state here, so a new
                            // selection recomposes this step.
                            KeywordScreen(ruleFilter, "", ruleFilter.selectedOrganization.collectAsState().value, onFirstChange, onSecondChange, onBack, onCloseClick)
                        } else {
                            val isOptions = step == OptionsStep
                            // The saving State is cast once and read separately by the options and
                            // confirm steps.
                            val savingState = status as State<*>
                            if (isOptions) {
                                // This reads a Compose State, so the options screen recomposes
                                // when the saving flag changes.
                                val isSaving = savingState.value as Boolean
                                val onCloseClick = remember(onClose) { CloseAction(navigator, onClose, 5) }
                                val onBack = StepBackAction(navigator, backStack, 0)
                                // EditorAction codes 1, 2 and 0 are used here, and code 3 is used
                                // by the toggle step.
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
                                    onThirdOption
                                )
                            } else if (step == ConfirmStep) {
                                val isSaving = savingState.value as Boolean
                                val onCloseClick = remember(onClose) { CloseAction(navigator, onClose, 6) }
                                val editor = handler as RuleEditor
                                val stepStack = history as StepBackStack
                                // The confirm screen gets a SaveAction built from the filter,
                                // editor, selection, navigator and back stack, plus a reset action
                                // with code 0.
                                ConfirmScreen(
                                    isSaving,
                                    onCloseClick,
                                    SaveAction(ruleFilter, editor, senderSelection, navigator, stepStack),
                                    EditorResetAction(editor, 0)
                                )
                            } else if (step == ManualSenderStep) {
                                // The editor's selected rule name and selected filter name supply
                                // the manual sender's two fields. Back uses StepBackAction code 1,
                                // and the options step uses code 0.
                                val senderName = ruleEditor.selectedRuleName.value
                                val senderNumber = ruleEditor.selectedFilterName.value
                                val editor = handler as RuleEditor
                                ManualSenderForm(
                                    senderName,
                                    senderNumber,
                                    ForwardingFunction(0, editor),
                                    StepBackAction(navigator, backStack, 1)
                                )
                            } else if (step == ToggleStep) {
                                // The editor's dialog flag supplies the toggle's current value.
                                val isEnabled = ruleEditor.isDialogOpen.value
                                val onToggle = EditorAction(ruleEditor, 3)
                                val onBack = remember { NavigatorAction(navigator, 3) }
                                ToggleForm(isEnabled, onToggle, onBack)
                            } else if (step == RuleNameStep) {
                                // The sender info may be null, so every read below goes through a
                                // safe call.
                                val infoState = display
                                val info = infoState.value as SenderInfo?
                                val iconName: String? = info?.iconName
                                val context = environment as Context
                                // Fallback icon when the sender has no matching drawable
                                var iconRes = 2131165342
                                // getIdentifier returns 0 when no drawable of that name exists in
                                // this package. A null name, a blank name or an unknown name
                                // therefore keeps the fallback id, and only a found drawable
                                // replaces it.
                                if (iconName != null && !iconName.isBlank()) {
                                    val identifier = context.resources
                                        .getIdentifier(iconName, "drawable", context.packageName)
                                    if (identifier != 0) {
                                        iconRes = identifier
                                    }
                                }
                                val dialogState = mainState
                                // The same dialog flag is read here for display and wrapped below
                                // so the form can change it.
                                val showNameDialog = dialogState.value as Boolean
                                val onRuleNameChanged = (handler as RuleEditor)::setSelectedRuleName
                                // For the manual sender organization the title is the fixed
                                // literal. Otherwise the title is the sender info's name, or an
                                // empty string when the info is null.
                                val ruleTitle: String = if (senderSelection.organization == ManualSender) {
                                    "\u0641\u0631\u0633\u062a\u0646\u062f\u0647 \u062f\u0633\u062a\u06cc"
                                } else {
                                    val latestInfo = infoState.value as SenderInfo?
                                    latestInfo?.name ?: ""
                                }
                                // Remembered without keys, so the ToggleCallback is built once
                                // around the dialog state. It is cast to (Boolean) -> Unit for the
                                // form.
                                val onDialogChange = remember { ToggleCallback(1, true, dialogState) } as (Boolean) -> Unit
                                val onCloseClick = remember(onClose) { CloseAction(navigator, onClose, 7) }
                                val ruleSaver = output as RuleSaver
                                val editor = handler as RuleEditor
                                // The save action gets both states: extraState as the saved flag
                                // and mainState, which is the same dialog flag shown above.
                                val onSave = SaveAction(editor, ruleSaver, context, extraState as MutableState<Boolean>, mainState as MutableState<Boolean>)
                                RuleNameForm(
                                    editor,
                                    iconRes,
                                    senderSelection.organization,
                                    showNameDialog,
                                    onDialogChange,
                                    onRuleNameChanged,
                                    ruleTitle,
                                    onCloseClick,
                                    onSave
                                )
                            } else if (step == AmountStep) {
                                // The amount step uses FilterAction codes 0 and 1, NavigatorAction
                                // code 0, CloseAction code 2 and SenderAction code 0.
                                val onFirstChange = FilterAction(ruleFilter, ruleEditor, 0)
                                val onSecondChange = FilterAction(ruleFilter, ruleEditor, 1)
                                val onBack = remember { NavigatorAction(navigator, 0) }
                                val onCloseClick = remember(onClose) { CloseAction(navigator, onClose, 2) }
                                AmountScreen(
                                    ruleFilter,
                                    onFirstChange,
                                    onSecondChange,
                                    onBack,
                                    onCloseClick,
                                    SenderAction(ruleEditor, senderSelection, 0)
                                )
                            } else {
                                // Only DateStep reaches the code below; any other step throws.
                                if (step != DateStep) {
                                    // Any content that is none of the known steps throws here
                                    // during composition, so every new step needs its own branch
                                    // above.
                                    throw NoWhenBranchMatchedException()
                                }
                                // The date step uses FilterAction codes 2 and 3, NavigatorAction
                                // code 1, CloseAction code 3 and SenderAction code 1.
                                val onFirstChange = FilterAction(ruleFilter, ruleEditor, 2)
                                val onSecondChange = FilterAction(ruleFilter, ruleEditor, 3)
                                val onBack = remember { NavigatorAction(navigator, 1) }
                                val onCloseClick = remember(onClose) { CloseAction(navigator, onClose, 3) }
                                DateScreen(
                                    ruleFilter,
                                    onFirstChange,
                                    onSecondChange,
                                    onBack,
                                    onCloseClick,
                                    SenderAction(ruleEditor, senderSelection, 1)
                                )
                            }
                        }
                    }
                }
            })(composer, 0)
            else -> unsafeCast<(Composer, Int) -> Unit>(@Composable {
                // Sign-in step index: 0 shows phone entry, 1 shows code entry and 2 shows the
                // profile form. Any other value shows nothing.
                val stepIndex = (content as Number).toInt()
                // The form draft is shared by all three sign-in screens, and every edit replaces
                // it with a copy.
                val formState = mainState as MutableState<AuthFormState>
                // The ifs are nested, so step 2 is reached only through the not-0 and not-1 tests.
                // Any other index, such as 3, renders nothing.
                if (stepIndex != 0) {
                    val session = history as AuthSession
                    val preferences = status as AuthPreferences
                    val stepState = selection as MutableIntState
                    if (stepIndex != 1) {
                        if (stepIndex == 2) {
                            // The draft's name and affiliateId fields are edited by the profile
                            // form.
                            val firstName = formState.value.name
                            val lastName = formState.value.affiliateId
                            // Keyed on formState. Each edit copies the draft with only one field
                            // changed, so if name "A" becomes "Ab", phoneNumber and affiliateId
                            // keep their values.
                            val onFirstNameChanged = remember(formState) { { value: String -> formState.value = formState.value.copy(name = value) } }
                            val onLastNameChanged = remember(formState) { { value: String -> formState.value = formState.value.copy(affiliateId = value) } }
                            // Going back from the profile form sets the step to 1, which brings
                            // code entry back into the animated content.
                            val onBack = remember(stepState) { { stepState.intValue = 1 } }
                            // The same registering state is both read for the busy flag and passed
                            // to the registration, which receives the MutableState itself rather
                            // than this value.
                            val isRegistering = (output as MutableState<*>).value as Boolean
                            val scope = handler as CoroutineScope
                            // The register action gets the scope, registering state, session,
                            // draft, preferences and logger.
                            val registeringState = output as MutableState<Boolean>
                            val logger = tracker as AppLogger
                            ProfileScreen(
                                firstName,
                                lastName,
                                onLastNameChanged,
                                onFirstNameChanged,
                                onBack,
                                isRegistering,
                                RegisterAction(scope, registeringState, session, formState, preferences, logger)
                            )
                        }
                    } else {
                        // The phone number is shown on the code screen, taken from the draft that
                        // the phone step filled.
                        val phoneNumber = formState.value.phoneNumber
                        // Going back from code entry sets the step to 0, returning to phone entry.
                        val onBack = remember(stepState) { { stepState.intValue = 0 } }
                        val logger = tracker as AppLogger
                        val requestState = action as MutableState<String>
                        val codeError = environment as MutableState<String?>
                        val repository = source as ApiRepository
                        val isVerifying = display as MutableState<Boolean>
                        // The verify action gets the request state, code error, draft, repository,
                        // session, preferences, verifying flag and step state.
                        val onVerify = VerifyOtpAction(
                            logger,
                            requestState,
                            codeError,
                            formState,
                            repository,
                            session,
                            preferences,
                            isVerifying,
                            selection as MutableIntState
                        )
                        val scope = handler as CoroutineScope
                        val isSendingCode = flow as MutableState<Boolean>
                        // The code screen is busy while either a send or a verification is in
                        // progress. It shows the current code error, which may be null.
                        OtpEntryScreen(
                            phoneNumber,
                            onBack,
                            {},
                            onVerify,
                            ResendOtpAction(scope, requestState, codeError, isSendingCode, repository, formState, logger),
                            isSendingCode.value || isVerifying.value,
                            codeError.value
                        )
                    }
                } else {
                    // The phone field shows the draft's current phone number.
                    val phoneNumber = formState.value.phoneNumber
                    val phoneError = extraState as MutableState<String?>
                    // The lambda is rebuilt when either the phone-error state or the form state is
                    // a different object.
                    val onPhoneChanged = remember(phoneError, formState) {
                        { value: String -> formState.value = formState.value.copy(phoneNumber = value); phoneError.value = null }
                    }
                    val repository = source as ApiRepository
                    val scope = handler as CoroutineScope
                    val isSendingCode = flow as MutableState<Boolean>
                    val requestState = action as MutableState<String>
                    val logger = tracker as AppLogger
                    val stepState = selection as MutableIntState
                    // SendOtpAction is built with the same states as the resend action, except
                    // that it writes to phoneError instead of the code error.
                    val sendCode = SendOtpAction(scope, requestState, phoneError, isSendingCode, repository, formState, logger)
                    // On submit the send is started and the step is then set to 1, which switches
                    // the animated content to code entry.
                    PhoneEntryScreen(
                        phoneNumber,
                        onPhoneChanged,
                        { sendCode(); stepState.intValue = 1 },
                        isSendingCode.value,
                        phoneError.value
                    )
                }
            })(composer, 0)
        }
    }

    /**
     * Wizard constructor, which sets kind to 0. Its arguments fill the same fields as the sign-in
     * constructor, and the kind-0 branch of invoke casts them back to the types below.
     */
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
        this.kind = 0
        this.selection = senderSelection
        this.handler = ruleEditor
        this.flow = ruleFilter
        this.action = onClose
        this.environment = context
        this.source = accountStore
        this.tracker = navigator
        this.history = backStack
        // The saving state is stored as a read-only State because the wizard only reads it.
        this.status = isSaving
        this.display = senderInfo
        // The dialog flag goes into mainState and the saved flag into extraState. The rule-name
        // step relies on this order when building its save action.
        this.mainState = showNameDialog
        this.output = ruleSaver
        this.extraState = savedState
    }
}
