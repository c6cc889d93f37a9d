/*
 * Holds the ordered steps of an add-rule flow, the items shown for them, a map from each step to
 * its back target, and the start step. nextStep moves forward through the list only. Equality and
 * hashing compare all four values.
 */
package app.flow

import app.navbar.StepItem

class AddRuleFlowConfig(
    val steps: List<AddRuleFlowStep>,
    val stepItems: List<StepItem>,
    val backMap: Map<AddRuleFlowStep, AddRuleFlowStep>,
    val startStep: AddRuleFlowStep
) {
    // A step that is not in the list counts as the first one.
    fun nextStep(step: AddRuleFlowStep): AddRuleFlowStep? {
        // Example: with steps [A, B, C], nextStep(B) is C and nextStep(C) is null. An unknown step
        // X maps to index 0, so it gives B.
        val currentIndex = steps.indexOf(step).takeIf { it >= 0 } ?: 0
        val nextIndex = currentIndex + 1
        return steps.getOrNull(nextIndex)
    }

    /**
     * Two configs are equal when their step lists, items, back maps and start steps are all equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AddRuleFlowConfig) {
            return false
        }
        if (this.steps != other.steps) {
            return false
        }
        if (this.stepItems != other.stepItems) {
            return false
        }
        if (this.backMap != other.backMap) {
            return false
        }
        if (this.startStep != other.startStep) {
            return false
        }
        return true
    }

    /**
     * Combines the four fields in equals order with multiplier 31.
     */
    override fun hashCode(): Int {
        val result = ((((this.steps.hashCode() * 31) + this.stepItems.hashCode()) * 31) + this.backMap.hashCode()) * 31
        return result + this.startStep.hashCode()
    }

    /**
     * Prints startStep under the label firstStep.
     */
    override fun toString(): String {
        return "AddRuleFlowConfig(steps=" + this.steps + ", stepItems=" + this.stepItems + ", backMap=" + this.backMap + ", firstStep=" + this.startStep + ")"
    }
}
