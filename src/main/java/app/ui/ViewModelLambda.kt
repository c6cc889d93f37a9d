/*
 * Reacts to a boolean visibility change and does nothing unless enabled was true at construction.
 * A true value sets the shared flag. A false value stops loading, clears the filter query and
 * calls the dismiss handler with an empty string.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.invite.RuleFilterViewModel

class ViewModelLambda : Function1<Any?, Any?> {
    private var kind = 0
    private var enabled = false
    private var viewModel: RuleFilterViewModel? = null
    private var navigator: DismissHandler? = null
    private var state: MutableState<Boolean>? = null

    constructor(
        enabled: Boolean,
        viewModel: RuleFilterViewModel,
        navigator: DismissHandler,
        state: MutableState<Boolean>
    ) {
        this.kind = 0
        this.enabled = enabled
        this.viewModel = viewModel
        this.navigator = navigator
        this.state = state
    }

    /**
     * The only constructor sets kind to 0, and the single else branch runs for any kind. That
     * constructor also sets every nullable field, which the !! reads rely on.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        else -> {
            val visible = p1 as Boolean
            if (enabled) {
                // A true value only raises the flag and never lowers it; the false path leaves the
                // flag untouched.
                if (visible) state!!.value = true
                else {
                    viewModel!!.isLoading.value = false
                    viewModel!!.setFilterQuery("")
                    navigator!!.invoke("")
                }
            }
            Unit
        }
    }
}
