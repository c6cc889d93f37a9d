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
    private val ruleRepository: RuleRepository,
    private val subscriptionManager: SubscriptionManager,
    private val logger: AppLogger,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    // مدیریت وضعیت داخلی Draft
    var draft by mutableStateOf<Rule?>(null)

    /**
     * With no replay, a value emitted while nothing collects is lost.
     */
    val events = MutableSharedFlow<String>()
    // فلو قوانین
    val uiState = ruleRepository.rulesFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // عملیات بروزرسانی فیلدها
    fun updateName(name: String) { draft = draft?.copy(name = name) }
    fun updateDescription(desc: String) { draft = draft?.copy(description = desc) }
    fun updateEnabled(enabled: Boolean) { draft = draft?.copy(enabled = enabled) }
    /**
     * Throws NumberFormatException for blank or non-numeric text; while draft is null, every
     * update here is skipped.
     */
    fun updatePriority(value: String) { draft = draft?.copy(priority = value.toInt()) }
    fun updateActive(active: Boolean) { draft = draft?.copy(active = active) }
    fun updateCondition(value: String?) { draft = draft?.copy(condition = value) }

    fun saveDraft() {
        // Returns without saving when no draft is loaded.
        val rule = draft ?: return
        // The save is cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
           ruleRepository.updateRule(rule)
        }
    }


}
