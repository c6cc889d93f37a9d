/*
 * Bundles many small one-argument lambdas behind one class, with kind choosing the branch. The
 * branches cover content transitions, key and label selectors, slide offsets, an outline drawer,
 * semantics setters and handlers that do nothing. Each branch casts its argument to the type it
 * expects, so passing the wrong type for a kind throws ClassCastException. Handler branches return
 * Unit.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.material3.SheetValue
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import kotlinx.serialization.KSerializer
import organization.TimeRange
import kotlinx.serialization.builtins.ListSerializer

class ScheduleLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?) = when(kind) {
        0 -> (p0 as AnimatedContentTransitionScope<*>).run { fadeIn() togetherWith fadeOut() }
        // Kinds 1 to 3 only check that the argument is a String and do nothing else.
        1, 2, 3 -> { p0 as String; Unit }
        4 -> (p0 as RoleData).id
        5 -> (p0 as SubItemData).title
        // The new content slides up from one full height below while the old content slides out
        // upward, each paired with a fade over 350 ms.
        6 -> (p0 as AnimatedContentTransitionScope<*>).run {
            (slideInVertically(tween(350)) { it } + fadeIn(tween(350))) togetherWith
                (slideOutVertically(tween(350)) { -it } + fadeOut(tween(350)))
        }
        // Offset helpers receive a size in pixels: for 100, kind 7 gives 100 and kind 8 gives
        // -100.
        7 -> p0 as Int
        8 -> -(p0 as Int)
        9 -> (p0 as AnimatedContentTransitionScope<*>).run { fadeIn() togetherWith fadeOut() }
        10 -> (p0 as TimeRange).dayName
        // Draws two rounded strokes the size of the draw area with 8dp corners: a faint black
        // outline shifted by 1.5px, then a wide stroke shaded by a vertical gradient from 5% black
        // to transparent.
        11 -> (p0 as DrawScope).run {
                val rad = 8.dp.toPx()
                // Faint offset outline
                drawRoundRect(
                    color = Color.Black.copy(alpha = 0.15f),
                    topLeft = Offset(1.5f, 1.5f),
                    size = size,
                    cornerRadius = CornerRadius(rad, rad),
                    style = Stroke(width = 2.dp.toPx())
                )
                // Subtle vertical gradient depth
                drawRoundRect(
                    brush = Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.05f), Color.Transparent)),
                    topLeft = Offset(1f, 1f),
                    size = size,
                    cornerRadius = CornerRadius(rad, rad),
                    style = Stroke(width = 50.dp.toPx()),
                    blendMode = BlendMode.SrcOver
                )
            }
        // Returns true for any SheetValue, so every sheet state change is accepted.
        12 -> { p0 as SheetValue; true }
        13 -> { p0 as Int; Unit }
        14, 15, 16, 17 -> { p0 as String; Unit }
        // Integer division truncates toward zero: 101 gives -101 / 2 = -50.
        18 -> -(p0 as Int) / 2
        19 -> (p0 as AnimatedContentTransitionScope<*>).run { fadeIn() togetherWith fadeOut() }
        // Throws if the list's one element is not a KSerializer.
        20 -> ListSerializer((p0 as List<*>).single() as KSerializer<*>)
        21 -> (p0 as Int) / 2
        22 -> -(p0 as Int) / 2
        // Sets a fixed accessibility description on the node; kinds 27 and 28 do the same with
        // other texts.
        23 -> { (p0 as SemanticsPropertyReceiver).contentDescription = "صفحه بعد"; Unit }
        24 -> { p0 as SemanticsPropertyReceiver; Unit }
        // Kinds 25 and 26 both give a third of the size, e.g. 100 gives 33.
        25, 26 ->  (p0 as Int) / 3
        27 -> { (p0 as SemanticsPropertyReceiver).contentDescription = "تنظیم کردم"; Unit }
        28 -> { (p0 as SemanticsPropertyReceiver).contentDescription = "رد کردن"; Unit }
        else -> { p0 as String; Unit }
    }
}
