package app.invite

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.config.sync.RuleRepository
import app.ui.ResultLambda
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import tormeren.findRuleFilter

/**
 * The add-rule wizard's draft: what each step chose, until RuleCreator inserts it as a Rule
 * (organisation, filter and its unique value, recipient, message switches, amount cap, schedule).
 */
class RuleFilterViewModel(
    val ruleRepository: RuleRepository,
    val analyticsManager: AnalyticsManager,
) : ViewModel() {
    /** The rule's name, built by buildFilterTitle and edited on the summary. */
    val selectedRuleName = mutableStateOf("")

    /** The manual sender's number as typed. */
    val selectedFilterName = mutableStateOf("")

    /** The amount cap is switched on. */
    val isLoading = mutableStateOf(false)

    /** The recipient's name and number. */
    val ruleTitle = mutableStateOf("")
    val ruleDescription = mutableStateOf("")

    private val amountLimit = mutableStateOf("")
    val filterQuery: State<String> = amountLimit

    // The message switches: deposit, withdrawal, hidden balance; and OTP messages forwarded.
    private val deposit = mutableStateOf(false)
    private val withdrawal = mutableStateOf(false)
    private val hiddenBalance = mutableStateOf(false)
    private val forwardOtp = mutableStateOf(false)
    val canSubmit: Boolean get() = deposit.value
    val isFormValid: State<Boolean> = withdrawal
    val isErrorShown: State<Boolean> = hiddenBalance
    val isDialogOpen: State<Boolean> = forwardOtp

    /** The organisation's id, the filter's id and its unique value (sender digits or account). */
    var pendingRuleTitle = ""
    var pendingRuleType = ""
    var pendingRuleDescription = ""

    /** The balance is hidden from the recipient (the rule's remainShow). */
    var hasPendingChange = false

    /** The rule has a schedule, and its JSON. */
    var isSearching = false
    var selectedRuleId: String? = null

    fun setFilterQuery(value: String) { amountLimit.value = value }
    fun setDialogOpen(value: Boolean) { forwardOtp.value = value }
    fun setCanSubmit(value: Boolean) { deposit.value = value; syncFilterCode() }
    fun setFormValid(value: Boolean) { withdrawal.value = value; syncFilterCode() }
    fun setErrorShown(value: Boolean) { hiddenBalance.value = value; syncFilterCode() }
    fun setSelectedRuleName(value: String) { selectedRuleName.value = value }
    fun resetRuleName() { selectedRuleName.value = "" }
    fun resetRuleTitle() { ruleTitle.value = "" }
    fun resetRuleDescription() { ruleDescription.value = "" }
    fun onTargetUserNameChanged(value: String) { ruleTitle.value = value }
    fun onTargetUserNumberChanged(value: String) { ruleDescription.value = value }

    /** The bank filter follows the message switches (ResultLambda's code of them: 100 ... 301). */
    fun syncFilterCode() {
        ResultLambda({ code: String, hidden: Boolean ->
            pendingRuleType = code
            hasPendingChange = hidden
        }, deposit, withdrawal, hiddenBalance, 6).invoke()
    }

    /** A new wizard run starts from an empty draft. */
    fun reset() {
        listOf(selectedRuleName, selectedFilterName, ruleTitle, ruleDescription, amountLimit).forEach { it.value = "" }
        listOf(isLoading, deposit, withdrawal, hiddenBalance, forwardOtp).forEach { it.value = false }
        pendingRuleTitle = ""
        pendingRuleType = ""
        pendingRuleDescription = ""
        hasPendingChange = false
        isSearching = false
        selectedRuleId = null
    }

    companion object {
        /**
         * The rule's name: the organisation (with the card's last digits when given), the filter's
         * caption, and the recipient.
         */
        fun buildFilterTitle(name: String, cardSuffix: String, typeName: String, combinedName: String): String =
            listOf(
                listOf(name, cardSuffix).filter { it.isNotBlank() }.joinToString(" "),
                findRuleFilter(combinedName)?.caption ?: "",
                typeName,
            ).filter { it.isNotBlank() }.joinToString(" - ")
    }
}
