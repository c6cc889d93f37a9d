package app.invite

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.sync.RuleRepository
import app.model.Rule
import app.plan.status.SubscriptionManager
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.logging.AppLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds an editable copy of one rule; nothing reaches the repository until saveDraft runs.
 */
class RuleEditViewModel(
    val ruleRepository: RuleRepository,
    val subscriptionManager: SubscriptionManager,
    val logger: AppLogger,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    // مدیریت وضعیت داخلی Draft
    var draft by mutableStateOf<Rule?>(null)

    /**
     * With no replay, a value emitted while nothing collects is lost.
     */
    val ruleFlow = MutableSharedFlow<String>()
    // فلو قوانین
    val uiState = ruleRepository.rulesFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // عملیات بروزرسانی فیلدها
    fun updateName(name: String) { draft = draft?.copy(ruleName = name) }
    fun updateDescription(desc: String) { draft = draft?.copy(targetUserName = desc) }
    fun updateEnabled(enabled: Boolean) { draft = draft?.copy(hasSchedule = enabled) }
    /**
     * Throws NumberFormatException for blank or non-numeric text; while draft is null, every
     * update here is skipped.
     */
    fun updatePriority(value: String) { draft = draft?.copy(organizationId = value.toInt()) }
    fun updateActive(active: Boolean) { draft = draft?.copy(remainShow = active) }
    fun updateCondition(value: String?) { draft = draft?.copy(schedule = value) }
    fun updateFilter(filterId: String, uniqueValue: String) { draft = draft?.copy(filterId = filterId, filterUniqueValue = uniqueValue) }
    fun updateAmountLimit(value: String?) { draft = draft?.copy(amountLimit = value) }

    // The rule a row's edit or delete acts on becomes the draft.
    fun selectRule(rule: Rule) { draft = rule }

    fun deleteSelectedFilter() {
        val rule = draft ?: return
        viewModelScope.launch { DeleteRuleContinuation(this@RuleEditViewModel, rule)() }
    }

    fun saveDraft() {
        // Returns without saving when no draft is loaded.
        val rule = draft ?: return
        // The save is cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
           SaveRuleContinuation(this@RuleEditViewModel, rule)()
        }
    }


}
