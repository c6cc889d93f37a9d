/*
 * Works as a no-argument callback that writes a Boolean into the shared state, chosen by the mode
 * given at construction.
 */
package app.affiliate

class SheetStateSetter(
	private val state: androidx.compose.runtime.MutableState<Boolean>,
	private val mode: Int) : kotlin.jvm.functions.Function0<kotlin.Unit> {

	override fun invoke() {
		// Only modes 3, 4, 5, 6, 13 and 21 write true. Every other mode, including unlisted values
		// such as -1 or 29, falls to false, so mode 13 gives true and mode 14 gives false.
		when (mode) {
			0 -> state.value = false
			1 -> state.value = false
			2 -> state.value = false
			3, 4, 5, 6 -> state.value = true
			7 -> state.value = false
			8 -> state.value = false
			9 -> state.value = false
			10 -> state.value = false
			11 -> state.value = false
			12 -> state.value = false
			13 -> state.value = true
			14 -> state.value = false
			15 -> state.value = false
			16 -> state.value = false
			17 -> state.value = false
			18 -> state.value = false
			19 -> state.value = false
			20 -> state.value = false
			21 -> state.value = true
			22 -> state.value = false
			23 -> state.value = false
			24 -> state.value = false
			25 -> state.value = false
			26 -> state.value = false
			27 -> state.value = false
			28 -> state.value = false
			else -> state.value = false
		}
	}
}
