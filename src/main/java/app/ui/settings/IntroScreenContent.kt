package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.compose.NodeUpdates
import app.intro.IntroPageModel
import app.startup3.StartupCallback
import kotlinx.coroutines.CoroutineScope

internal class IntroScreenContent(
    private val pagerState: PagerState,
    private val layoutDirection: LayoutDirection,
    private val pages: List<IntroPageModel>,
    private val animated: Boolean,
    private val scope: CoroutineScope,
    private val onDone: StartupCallback<Unit>
) : Function3<Function0<Unit>, Composer?, Int, Unit> {
    override fun invoke(
        onStartClick: Function0<Unit>,
        composer: Composer?,
        changed: Int
    ) {
        var changed = changed
        // When the caller gave no flag for onStartClick, compares the instance: 4 means changed, 2
        // means same.
        if (changed and 0xE == 0) {
            changed = changed or if (composer!!.changedInstance(onStartClick)) 4 else 2
        }
        // Skips only when onStartClick is unchanged and the composer allows skipping.
        if (changed and 0x5B == 18 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Full-screen white root, padded so content stays clear of the status and navigation bars.
        val modifier = Modifier.Companion
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding()
        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
            Alignment.TopStart,
            false
        )
        val compositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHash(composer!!, 0)
        val compositionLocalMap = composer.currentCompositionLocalMap
        val materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier)
        val constructor = ComposeUiNode.Constructor
        // Emitting a layout node requires an applier; without one composition fails here.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // Opens the outer box node; it stays open until the last endNode.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val originalComposer = Updater.constructor_impl(composer)
        val outerScope = NodeUpdates.setPolicyAndLocals(ComposeUiNode, originalComposer, boxMeasurePolicy, originalComposer, compositionLocalMap)
        // The key hash is written only on insert or when it differs from the remembered value.
        if (originalComposer.inserting || originalComposer.rememberedValue() != compositeKeyHashCode) {
            NodeUpdates.updateKeyHash(outerScope, compositeKeyHashCode, originalComposer, compositeKeyHashCode)
        }
        Updater.set_impl_2(originalComposer, materializedModifier, ComposeUiNode.SetModifier)
        val innerScope = BoxScopeInstance
        val columnModifier = Modifier.Companion.fillMaxSize()
        val columnPolicy = ColumnKt.columnMeasurePolicy(
            Arrangement.Top,
            Alignment.CenterHorizontally,
            composer,
            48
        )
        val contentKeyHashCode = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val contentLocalMap = composer.currentCompositionLocalMap
        val materializedContent = ComposedModifierKt.materializeModifier(composer, columnModifier)
        val contentNode = ComposeUiNode.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // Opens the inner column node inside the box; closed by the first of the two endNode
        // calls.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(contentNode)
        } else {
            composer.useNode()
        }
        val contentComposer = Updater.constructor_impl(composer)
        val contentOuterScope = NodeUpdates.setPolicyAndLocals(ComposeUiNode, contentComposer, columnPolicy, contentComposer, contentLocalMap)
        if (contentComposer.inserting || contentComposer.rememberedValue() != contentKeyHashCode) {
            NodeUpdates.updateKeyHash(contentOuterScope, contentKeyHashCode, contentComposer, contentKeyHashCode)
        }
        Updater.set_impl_2(contentComposer, materializedContent, ComposeUiNode.SetModifier)
        val columnScope = ColumnScopeInstance
        // Weight 1 gives the pager all height left after the section and bottom spacer; pages are
        // laid out reversed in right-to-left layouts.
        PagerKt.HorizontalPager__8jOkeI(
            pagerState,
            with(columnScope) { Modifier.Companion.weight(1f) }.fillMaxWidth(),
            null,
            null,
            1,
            0f,
            null,
            null,
            true,
            layoutDirection == LayoutDirection.Rtl,
            null,
            null,
            null,
            null,
            ComposableLambdaKt.rememberComposableLambda(955195232, true, IntroPagerItem(pagerState, pages, animated), composer, 54),
            composer,
            100687872,
            24576,
            15596
        )
        // Reading currentPage here recomposes this content whenever the page changes.
        val isLastPage = pagerState.currentPage == pages.lastIndex
        // The shift moves onStartClick's flag bits from slot 0 into the fourth argument's slot,
        // e.g. 4 shl 9 = 2048, inside 0x1C00.
        IntroComposables.IntroSection(
            isLastPage,
            animated,
            NextPageAction(scope, pagerState, pages, onDone, animated),
            onStartClick,
            Modifier.Companion.padding(horizontal = 16f.dp),
            composer,
            (changed shl 9) and 0x1C00 or 0x6000
        )
        SpacerKt.Spacer(Modifier.Companion.height(24f.dp), composer, 6)
        // Closes the column, then the box, in reverse of the order they were opened.
        composer.endNode()
        composer.endNode()
    }
}
