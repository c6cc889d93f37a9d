package app.navbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class StepContentLambda(
    val step: StepItem,
    val selected: Boolean,
    val modifier: Modifier,
    val activeColor: Long,
    val inactiveColor: Long,
    val onClick: () -> Unit,
    val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, keys: Int) {
        // Recomposition flags come from the captured changed value with bit 1 set. The keys
        // argument is ignored.
        StepItemContent(
            step = step,
            selected = selected,
            modifier = modifier,
            activeColor = activeColor,
            inactiveColor = inactiveColor,
            onClick = onClick,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
        )
    }
}
