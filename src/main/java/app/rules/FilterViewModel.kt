package app.rules

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The parts of a rule its detail screen edits, each in its own sheet. */
enum class RuleFilterOption { Filter, Account, Condition, Amount }

/** How the summary rows are shown: with edit icons (a saved rule) or read only (the wizard's summary). */
enum class FilterMode { EDIT, VIEW }

/** Which edit sheet of the rule detail screen is open: null while none is. */
class FilterViewModel : ViewModel() {
    private val selected = MutableStateFlow<RuleFilterOption?>(null)
    val uiState: StateFlow<RuleFilterOption?> = selected.asStateFlow()

    fun select(option: RuleFilterOption?) { selected.value = option }
    fun selectFilter(option: RuleFilterOption) = select(option)
    fun onEditSchedule() = select(RuleFilterOption.Condition)
    fun onEditLimit() = select(RuleFilterOption.Amount)
    fun onViewDurationUsage() = select(RuleFilterOption.Filter)
    fun onClose() = select(null)
}
