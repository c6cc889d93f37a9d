/*
 * Two-argument callback whose kind decides what to do with the pair. It can apply a rule and
 * filter selection to a RuleFilterViewModel, save a key and value to a PreferenceStore, or start a
 * repository download as a suspend call. Kind 1 and any unlisted kind take the same save path.
 */
package app.ui

import app.config.sync.RaltaVoRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import organization.SenderRules.normalizeSenderDigits
import storage.PreferenceStore as SettingsStore
import app.invite.RuleFilterViewModel

class ForwardingFunction(private val kind: Int, private val receiver: Any) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val vm = receiver as RuleFilterViewModel
            val ruleName = p1 as String
            val filterName = p2 as String
            // Derived from the filter name before any view-model field is written.
            val pendingDescription = filterName.normalizeSenderDigits()
            vm.selectedRuleName.value = ruleName
            vm.selectedFilterName.value = filterName
            vm.pendingRuleTitle = "2000000000"
            vm.pendingRuleType = "MANUAL_SENDER"
            vm.pendingRuleDescription = pendingDescription
            // The pending-change flag and the filter query are cleared only after the new
            // selection is stored.
            vm.hasPendingChange = false
            vm.setFilterQuery("")
            Unit
        }

        1 -> {
            (receiver as SettingsStore).save(p1 as String, p2 as String)
            Unit
        }

        // Runs download in the caller's continuation. The call returns either the download's value
        // or the suspended marker, in which case the continuation is resumed later with the
        // result.
        2 -> (suspend { (receiver as RaltaVoRepository).download(p1 as String) }).startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
        else -> {
            (receiver as SettingsStore).save(p1 as String, p2 as String)
            Unit
        }
    }
}
