package app.ui.settings

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.dp
import app.compose.NodeUpdates
import app.intro.IntroPageModel
import app.layout.SpacerHelpers
import app.theme.ThemeColors

internal class IntroImageHeader(
    private val page: IntroPageModel
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Skips only when the flags report that the page did not change and the composer allows
        // skipping.
        if (changed and 0xB == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val cardModifier = Modifier.padding(18f.dp)
        // The composer must be non-null here; the earlier check only dereferences it when the flag
        // test passes.
        val map = composer!!
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
            Arrangement.Top,
            Alignment.CenterHorizontally,
            map,
            48
        )
        val compositeKeyHashCode3 = ComposablesKt.getCurrentCompositeKeyHash(map, 0)
        val compositionLocalMap = map.currentCompositionLocalMap
        val modifier = ComposedModifierKt.materializeModifier(map, cardModifier)
        val constructor = ComposeUiNode.Constructor
        // Emitting a layout node requires an applier; without one composition fails here.
        if (map.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // This node stays open for all children below and is closed by the endNode at the end.
        map.startReusableNode()
        // A new node is created on first composition; later passes reuse the existing one.
        if (map.inserting) {
            map.createNode(constructor)
        } else {
            map.useNode()
        }
        val mUpdater = Updater.constructor_impl(map)
        val mUpdater5 = NodeUpdates.setPolicyAndLocals(ComposeUiNode, mUpdater, columnMeasurePolicy, mUpdater, compositionLocalMap)
        // Writes the key hash only on insert or when it differs from the remembered value,
        // avoiding a write on every pass.
        if (mUpdater.inserting || mUpdater.rememberedValue() != compositeKeyHashCode3) {
            NodeUpdates.updateKeyHash(mUpdater5, compositeKeyHashCode3, mUpdater, compositeKeyHashCode3)
        }
        Updater.set_impl_2(mUpdater, modifier, ComposeUiNode.SetModifier)
        // The header image comes from the page's imageRes and is fitted into a full-width 96dp
        // box.
        val painter = PainterResources_androidKt.painterResource(this.page.imageRes, map, 0)
        ImageKt.Image(
            painter,
            null,
            Modifier.height(96f.dp).fillMaxWidth(),
            null,
            ContentScale.Fit,
            0f,
            null,
            map,
            25016,
            104
        )
        SpacerHelpers.verticalSpacer(18f, Modifier, map, 6)
        // Two indicators are drawn, separated by spacers of 18, 10 and 14dp.
        OnboardingPages.pageIndicator(map, 0)
        SpacerHelpers.verticalSpacer(10f, Modifier, map, 6)
        OnboardingPages.pageIndicator(map, 0)
        SpacerHelpers.verticalSpacer(14f, Modifier, map, 6)
        // Placeholder bar, 28dp tall and 58% of the column width, with fully rounded 20dp corners.
        BoxKt.Box(
            Modifier.Companion.background(
                ThemeColors.placeholder,
                RoundedCornerShape(20f.dp)
            ).height(28f.dp).fillMaxWidth(0.58f),
            map,
            0
        )
        map.endNode()
    }
}
