package app.ui.sheet

import androidx.compose.runtime.MutableState

/**
 * The two captured values change meaning with variant. Each branch casts them to its own types, so
 * a mismatched pairing fails with ClassCastException only when invoked.
 */
public class ComposeCallback(
    // Selects which of the merged two-argument callbacks runs.
    public final val variant: Int,
    public final val manualSenderName: Any?,
    public final val manualSenderNumber: Any?,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val first = p1
        val second = p2
        when (variant) {
            0 -> {
                // Only MutableState is checked at runtime; the String element type is unchecked.
                val nameState = manualSenderName as MutableState<String>
                val numberState = manualSenderNumber as MutableState<String>
                // Both arguments are cast before either state is written, so a wrong type leaves
                // both states unchanged.
                val name = first as String
                val number = second as String
                nameState.value = name
                numberState.value = number
                return Unit
            }
            // Variants 1 to 3 were lambdas of compose-material3's carousel, compose-runtime's
            // composer and runtime-saveable's serializable saver that R8 merged into this class;
            // those libraries, on the class path, hold them.
        }
        return Unit
    }
}
