package app.ui.sheet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Sets step flags from a three-character status code. Flags are only ever raised here, never
 * cleared.
 */
class StepStateUpdater(
    @JvmField val statusCode: String,
    @JvmField val stepOneDone: MutableState<Boolean>,
    @JvmField val stepTwoDone: MutableState<Boolean>,
    @JvmField val stepThreeDone: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The first digit marks steps one and two, a trailing 1 marks step three.
        when (this.statusCode) {
            "100" -> {
                this.stepOneDone.value = true
            }
            "101" -> {
                this.stepOneDone.value = true
                this.stepThreeDone.value = true
            }
            "200" -> {
                this.stepTwoDone.value = true
            }
            "201" -> {
                this.stepTwoDone.value = true
                this.stepThreeDone.value = true
            }
            "300" -> {
                this.stepOneDone.value = true
                this.stepTwoDone.value = true
            }
            // For example, "301" sets all three flags while "300" sets only the first two.
            "301" -> {
                this.stepOneDone.value = true
                this.stepTwoDone.value = true
                this.stepThreeDone.value = true
            }
            // Any other code, such as "102" or "30", leaves every flag as it was.
            else -> {}
        }
    }
}
