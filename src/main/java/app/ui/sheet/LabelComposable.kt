package app.ui.sheet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.compose.Casts.unsafeCast

import app.theme.AppTypography

/**
 * Two fixed labels chosen by kind; the shared instances cover kind 0 and every other kind.
 */
class LabelComposable(@JvmField val kind: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composerArg: Composer, changedArg: Int) {
        val composer: Composer
        val changed: Int
        when (this.kind) {
            0 -> {
                changed = changedArg
                composer = composerArg
                // Skips only when the changed flags allow it and the composer reports that it is
                // skipping.
                if (((changed and 0xB) == 2) && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 0 draws its label at 12 sp with the app font and an explicit color,
                    // then returns before the shared branch below.
                    unsafeCast<(Composer, Int) -> Unit>(@Composable {
                        Text("\u0628\u0627\u0646\u06a9 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                        color = Color(4283532799L),
                        fontSize = 12.sp,
                        fontFamily = AppTypography.fontFamily)
                    })(composer, 0)
                }
                return
            }
            // Any kind other than 0 falls through to the second label, which is drawn with the
            // default style.
            else -> {
                changed = changedArg
                composer = composerArg
            }
        }
        if ((((changed and 0xB) == 2) && (composer.skipping)) == true) {
            composer.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Text("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0631\u0627 \u0648\u0627\u0631\u062f \u06cc\u0627 \u06a9\u067e\u06cc \u06a9\u0646\u06cc\u062f")
            })(composer, 0)
        }
    }

    companion object {
        @JvmField val instanceKind0 = LabelComposable(0)
        @JvmField val instanceKind1 = LabelComposable(1)
    }
}
