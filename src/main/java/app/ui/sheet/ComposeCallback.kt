package app.ui.sheet

import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import app.config.SerializationConfig
import kotlinx.serialization.KSerializer
import kotlin.jvm.internal.I_2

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
                // Variant 0 returns Unit; the other branches return the called function's result.
                return Unit
            }
            1 -> {
                // Arguments must be boxed Floats; a Double throws instead of converting.
                return CarouselStateKt.a(
                    manualSenderName as I_2,
                    manualSenderNumber as LazyLayoutScrollScope,
                    first as Float,
                    second as Float,
                )
            }
            2 -> {
                return ComposerKt.b(
                    manualSenderName as RememberManager,
                    manualSenderNumber as SlotWriter,
                    first as Int,
                    second,
                )
            }
            else -> {
                return SerializableSaverKt.b(
                    manualSenderName as KSerializer<Any?>,
                    manualSenderNumber as SerializationConfig,
                    first as SaverScope,
                    second,
                )
            }
        }
    }
}
