package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.invite.RuleFilterViewModel

/**
 * Each constructor sets kind and only its own fields. invoke dereferences those fields with !!, so
 * kind always has to match the constructor used.
 */
class ViewModelLambda : Function1<Any?, Any?> {
    private var kind = 0
    private var enabled = false
    private var viewModel: RuleFilterViewModel? = null
    private var navigator: DismissHandler? = null
    private var state: MutableState<Boolean>? = null

    private var progress: Animatable<*, *>? = null
    private var railState: ModalWideNavigationRailState? = null
    private var predictiveBack: RailPredictiveBackState? = null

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

    constructor(
        progress: Animatable<*, *>,
        railState: ModalWideNavigationRailState,
        predictiveBack: RailPredictiveBackState,
        enabled: Boolean
    ) {
        this.kind = 1
        this.progress = progress
        this.railState = railState
        this.predictiveBack = predictiveBack
        this.enabled = enabled
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val visible = p1 as Boolean
            // When enabled is false the callback ignores the value entirely.
            if (enabled) {
                if (visible) state!!.value = true
                else {
                    viewModel!!.isLoading.value = false
                    viewModel!!.setFilterQuery("")
                    navigator!!.invoke("")
                }
            }
            Unit
        }
        else -> {
            val scope = p1 as GraphicsLayerScope
            WideNavigationRailKt.i(progress!!, railState!!, predictiveBack!!, enabled, scope)
        }
    }
}
