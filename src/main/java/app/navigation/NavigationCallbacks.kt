package app.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.flow.AddRuleFlowStep
import app.flow.NavigationMenus
import app.flow.StartStep
import organization.OrganizationKind

/** Where the add-rule wizard stands: its step, the kind chosen, and the name of the organisation picked. */
data class NameResolver(val step: AddRuleFlowStep, val organization: OrganizationKind?, val name: String = "")

/**
 * The add-rule wizard's navigation. Without a kind it starts at the picker; with one, at the first
 * step of that kind's flow.
 */
class NavigationCallbacks(organization: OrganizationKind?) {
    var state by mutableStateOf(
        NameResolver(organization?.let { NavigationMenus.menuFor(it).startStep } ?: StartStep, organization)
    )
        private set

    /** Starts the flow of [kind] at its first step. */
    fun navigateTo(kind: OrganizationKind) {
        state = NameResolver(NavigationMenus.menuFor(kind).startStep, kind)
    }

    fun navigate(step: AddRuleFlowStep) {
        state = state.copy(step = step)
    }

    /** Keeps the name of the organisation picked, for the rule's title. */
    fun setName(name: String) {
        state = state.copy(name = name)
    }

    /** One step back along the flow's back map; from its first step, back to the picker, and from there out. */
    fun finish(onDone: () -> Unit) {
        val kind = state.organization
        val previous = kind?.let { NavigationMenus.menuFor(it).backMap[state.step] }
        when {
            previous != null -> navigate(previous)
            state.step != StartStep -> state = NameResolver(StartStep, null)
            else -> onDone()
        }
    }
}
