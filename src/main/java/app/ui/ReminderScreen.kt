package app.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.RadioButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import organization.TimeRange
import app.nodes.NodeUpdates
import app.spacing.SpacerHelpers
import app.theme.AppTypography
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body for choosing between the "always" and "custom" values of intervalMode. `enabled`
 * gates only the custom row, its radio button and the bottom sheet. The "always" row stays usable
 * either way.
 */
class ReminderScreen(val scrollState: ScrollState, val intervalMode: MutableState<String>, val showSheet: MutableState<Boolean>, val roles: MutableState<List<TimeRange>>, val onDismiss: () -> Unit, val onAction: Function2<*, *, *>, val enabled: Boolean) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the caller reports no changed inputs and the composer can skip, the previous output
        // is kept and nothing below runs.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val companion = Modifier.Companion
        val columnModifier = ScrollKt.`verticalScroll$default`(BackgroundKt.`background_bw27NRU$default`(SizeKt.`fillMaxSize$default`(companion,
                0.0f, 1, null), ColorKt.Color(4294440951L), null, 2, null), scrollState, false, null, false, 14, null)
        val alignment = Alignment.Companion
        val centerHorizontally = alignment.CenterHorizontally
        val arrangement = Arrangement
        // Children of the outer column are centred horizontally and stacked from the top. The 48
        // passed here is Compose's flag word for the call.
        val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, centerHorizontally, composer, 48)
        val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
        val node = ComposeUiNode.Companion
        val columnConstructor = node.Constructor
        // Every node emitted in this body runs this applier check before it starts, and each start
        // is matched by a later endNode.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new layout node is created. On later passes the existing node at
        // this slot is reused, so the start/end order must not change between passes.
        if (composer.inserting) {
            composer.createNode(columnConstructor)
        } else {
            composer.useNode()
        }
        val columnUpdater = Updater.constructor_impl(composer)
        val columnSetKeyHash = NodeUpdates.setPolicyAndLocals(node, columnUpdater, columnPolicy, columnUpdater, columnLocals)
        // The composite key hash is written only when the node is new or the stored value differs.
        // This avoids rewriting it on every recomposition.
        if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
            NodeUpdates.applyKeyHash(columnSetKeyHash, columnKeyHash, columnUpdater, columnKeyHash)
        }
        Updater.set_impl_2(columnUpdater, columnMaterialized, node.SetModifier)
        SpacerHelpers.heightSpacer(48, companion, composer, 6)
        val titleModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
        val titleSize = TextUnitKt.getSp(24)
        val fontFamily = AppTypography.fontFamily
        val fontWeights = FontWeight.Companion
        val bold = fontWeights.Bold
        val titleColor = ColorKt.Color(4280098338L)
        val textAligns = TextAlign.Companion
        TextKt.Text_Nvy7gAk("زمان‌بندی ارسال پیام‌ها",
                titleModifier, titleColor, null, titleSize, null, bold, fontFamily, 0L, null, TextAlign.box_impl(textAligns.getRight_e0LSkKk()), 0L,
                0, false, 0, 0, null, null, composer, 14180790, 0, 260904)
        val smallGap = 6f
        val subtitleSize = SpacerHelpers.heightSpacerThenSp(smallGap, companion, composer, 6, 16)
        val normal = fontWeights.Normal
        val v2_2 = "شما می‌توانید تعریف کنید  پیام‌های چه بازه زمانی ارسال شود."
        TextKt.Text_Nvy7gAk(v2_2,
                null, ColorKt.Color(4284638578L), null, subtitleSize, null, normal, fontFamily, 0L, null,
                TextAlign.box_impl(textAligns.getRight_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 14180742,
                0, 260906)
        val sectionGap = 24f
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(sectionGap)), composer, 6)
        // Options are left-aligned, unlike the centred outer column.
        val optionsPolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
        val optionsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val optionsLocals = composer.currentCompositionLocalMap
        val optionsMaterialized = ComposedModifierKt.materializeModifier(composer, companion)
        val optionsConstructor = node.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(optionsConstructor)
        } else {
            composer.useNode()
        }
        val optionsUpdater = Updater.constructor_impl(composer)
        val optionsSetKeyHash = NodeUpdates.setPolicyAndLocals(node, optionsUpdater, optionsPolicy, optionsUpdater, optionsLocals)
        if (optionsUpdater.inserting || optionsUpdater.rememberedValue() != optionsKeyHash) {
            NodeUpdates.applyKeyHash(optionsSetKeyHash, optionsKeyHash, optionsUpdater, optionsKeyHash)
        }
        Updater.set_impl_2(optionsUpdater, optionsMaterialized, node.SetModifier)
        val centerVertically = alignment.CenterVertically
        val alwaysRowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
        composer.startReplaceGroup(1872609354)
        // Composer.Empty marks a slot never filled. The handler is created once and then reused,
        // so it keeps the intervalMode state object it first captured.
        var rememberedSelectAlways = composer.rememberedValue()
        val empty = Composer.Empty
        val mode = intervalMode
        if (rememberedSelectAlways === empty) {
            rememberedSelectAlways = MutableStateAction(mode, 14)
            composer.updateRememberedValue(rememberedSelectAlways)
        }
        val onSelectAlways = rememberedSelectAlways as () -> Unit
        composer.endReplaceGroup()
        // The "always" row is always clickable, whatever `enabled` is.
        val alwaysRowClickable = ClickableKt.`clickable_XHw0xAI$default`(alwaysRowModifier, false, null, null, onSelectAlways, 7, null)
        val alwaysRowPolicy = RowKt.rowMeasurePolicy(arrangement.Start, centerVertically, composer, 48)
        val alwaysRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val alwaysRowLocals = composer.currentCompositionLocalMap
        val alwaysRowMaterialized = ComposedModifierKt.materializeModifier(composer, alwaysRowClickable)
        val alwaysRowConstructor = node.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(alwaysRowConstructor)
        } else {
            composer.useNode()
        }
        val alwaysRowUpdater = Updater.constructor_impl(composer)
        val alwaysRowSetKeyHash = NodeUpdates.setPolicyAndLocals(node, alwaysRowUpdater, alwaysRowPolicy, alwaysRowUpdater, alwaysRowLocals)
        if (alwaysRowUpdater.inserting || alwaysRowUpdater.rememberedValue() != alwaysRowKeyHash) {
            NodeUpdates.applyKeyHash(alwaysRowSetKeyHash, alwaysRowKeyHash, alwaysRowUpdater, alwaysRowKeyHash)
        }
        Updater.set_impl_2(alwaysRowUpdater, alwaysRowMaterialized, node.SetModifier)
        // Mode matching uses exact strings. Any value other than "always" or "custom" leaves both
        // radio buttons unselected.
        val isAlways = mode.value == "always"
        composer.startReplaceGroup(927595849)
        var rememberedAlwaysRadio = composer.rememberedValue()
        if (rememberedAlwaysRadio === Composer.Empty) {
            rememberedAlwaysRadio = MutableStateAction(mode, 15)
            composer.updateRememberedValue(rememberedAlwaysRadio)
        }
        val onAlwaysRadio = rememberedAlwaysRadio as () -> Unit
        composer.endReplaceGroup()
        RadioButtonKt.RadioButton(isAlways, onAlwaysRadio, null, false, null, null, composer, 48, 60)
        val labelGap = 12f
        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(labelGap)), composer, 6)
        TextKt.Text_Nvy7gAk("همیشه", null, 0L, null, TextUnitKt.getSp(16), null,
                fontWeights.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597446, 0,
                262062)
        composer.endNode()
        val centerVerticallyCustom = alignment.CenterVertically
        val customRowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
        composer.startReplaceGroup(1872633578)
        val isEnabled = this.enabled
        // This handler captures `enabled`, so it is rebuilt when that flag changes. Otherwise a
        // stale value would stay inside the click handler.
        val enabledChanged = composer.changed(isEnabled)
        var rememberedOpenCustom = composer.rememberedValue()
        val sheetVisible = this.showSheet
        if (enabledChanged || rememberedOpenCustom === Composer.Empty) {
            rememberedOpenCustom = EnabledStateAction(isEnabled, mode, sheetVisible, 0)
            composer.updateRememberedValue(rememberedOpenCustom)
        }
        val onOpenCustom = rememberedOpenCustom as () -> Unit
        composer.endReplaceGroup()
        // When `enabled` is false the whole custom row ignores clicks.
        val customRowClickable = ClickableKt.`clickable_XHw0xAI$default`(customRowModifier, isEnabled, null, null, onOpenCustom, 6, null)
        val customRowPolicy = RowKt.rowMeasurePolicy(arrangement.Start, centerVerticallyCustom, composer, 48)
        val customRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val customRowLocals = composer.currentCompositionLocalMap
        val customRowMaterialized = ComposedModifierKt.materializeModifier(composer, customRowClickable)
        val customRowConstructor = node.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(customRowConstructor)
        } else {
            composer.useNode()
        }
        val customRowUpdater = Updater.constructor_impl(composer)
        val customRowSetKeyHash = NodeUpdates.setPolicyAndLocals(node, customRowUpdater, customRowPolicy, customRowUpdater, customRowLocals)
        if (customRowUpdater.inserting || customRowUpdater.rememberedValue() != customRowKeyHash) {
            NodeUpdates.applyKeyHash(customRowSetKeyHash, customRowKeyHash, customRowUpdater, customRowKeyHash)
        }
        Updater.set_impl_2(customRowUpdater, customRowMaterialized, node.SetModifier)
        val isCustom = mode.value == "custom"
        composer.startReplaceGroup(927626217)
        // The radio button keeps its own remembered handler, keyed on `enabled` the same way as
        // the row's.
        val enabledChangedForRadio = composer.changed(isEnabled)
        var rememberedCustomRadio = composer.rememberedValue()
        if (enabledChangedForRadio || rememberedCustomRadio === Composer.Empty) {
            rememberedCustomRadio = EnabledStateAction(isEnabled, mode, sheetVisible, 1)
            composer.updateRememberedValue(rememberedCustomRadio)
        }
        val onCustomRadio = rememberedCustomRadio as () -> Unit
        composer.endReplaceGroup()
        // The radio button is greyed out and inert along with the row when `enabled` is false.
        RadioButtonKt.RadioButton(isCustom, onCustomRadio, null, isEnabled, null, null, composer, 0, 52)
        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(labelGap)), composer, 6)
        val customLabelSize = TextUnitKt.getSp(16)
        val customLabelWeight = fontWeights.Bold
        // The label switches to a grey colour when the option is disabled, so the row looks
        // inactive as well as being inert.
        TextKt.Text_Nvy7gAk("تعریف بازه زمانی",
                null, if (isEnabled) Color.Companion.getBlack_0d7_KjU() else ColorKt.Color(4289770429L), null, customLabelSize, null, customLabelWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597446, 0, 262058)
        androidx.compose.foundation.layout.a_2.v(smallGap, companion, composer, 6)
        // The badge has a fixed 67×26 dp size. It is clipped to 8 dp rounded corners before the
        // background is drawn, so the fill follows the rounding.
        val badgeSize = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(67f)),
                Dp.constructor_impl(26f))
        val corner = 8f
        val badgeModifier = ClickableKt.`clickable_XHw0xAI$default`(BackgroundKt.`background_bw27NRU$default`(ClipKt.clip(badgeSize,
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(corner))), ColorKt.Color(4280060522L),
                null, 2, null), false, null, null, androidx.room.d_2(7), 7, null)
        val badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.Center, false)
        val badgeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val badgeLocals = composer.currentCompositionLocalMap
        val badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier)
        val badgeConstructor = node.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(badgeConstructor)
        } else {
            composer.useNode()
        }
        val badgeUpdater = Updater.constructor_impl(composer)
        val badgeSetKeyHash = NodeUpdates.setPolicyAndLocals(node, badgeUpdater, badgePolicy, badgeUpdater, badgeLocals)
        if (badgeUpdater.inserting || badgeUpdater.rememberedValue() != badgeKeyHash) {
            NodeUpdates.applyKeyHash(badgeSetKeyHash, badgeKeyHash, badgeUpdater, badgeKeyHash)
        }
        Updater.set_impl_2(badgeUpdater, badgeMaterialized, node.SetModifier)
        val badgeTextSize = TextUnitKt.getSp(12)
        val badgeWeight = fontWeights.W700
        val badgeLineHeight = TextUnitKt.getSp(18)
        TextKt.Text_Nvy7gAk("پلن طلایی", null, ColorKt.Color(4294967295L), null,
                badgeTextSize, null, badgeWeight, fontFamily, 0L, null, TextAlign.box_impl(textAligns.getCenter_e0LSkKk()), badgeLineHeight, 0, false, 0, 0,
                null, null, composer, 14180742, 48, 258858)
        // These three ends close, in order, the badge box, the custom row and the options column.
        composer.endNode()
        composer.endNode()
        composer.endNode()
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(sectionGap)), composer, 6)
        // Saving needs "always" or at least one enabled role range.
        val canSave = if (mode.value != "always") {
            roles.value.any { it.enabled }
        } else {
            true
        }
        val buttonModifier = SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                Dp.constructor_impl(45f))
        val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(corner))
        val colors = ButtonDefaults.buttonColors_ro_MJ88(ColorKt.Color(4283532799L), 0L, 0L, 0L,
                composer, (ButtonDefaults.`$stable` shl 12) or 6, 14)
        // The confirm handler is rebuilt only when onAction or onDismiss change. The mode and
        // sheet state objects it captures are not keys.
        composer.startReplaceGroup(-439060209)
        val action = this.onAction
        val actionChanged = composer.changed(action)
        val dismiss = this.onDismiss
        val callbacksChanged = actionChanged or composer.changed(dismiss)
        var rememberedConfirm = composer.rememberedValue()
        if (callbacksChanged || rememberedConfirm === Composer.Empty) {
            rememberedConfirm = ConfirmAction(action, dismiss, mode, sheetVisible, 0)
            composer.updateRememberedValue(rememberedConfirm)
        }
        val onConfirm = rememberedConfirm as () -> Unit
        composer.endReplaceGroup()
        // The button's enabled flag follows canSave. It is recomputed on each recomposition that
        // reads mode or roles.
        ButtonKt.Button(onConfirm, buttonModifier, canSave, shape, colors, null, null, null, null, ReminderComposables.saveButtonContent, composer, 805306416, 480)
        // This closes the outer scrolling column. The sheet below is emitted outside it.
        composer.endNode()
        // The sheet is composed only while both the flag and `enabled` are true. If `enabled`
        // turns false while the flag is set, the sheet leaves composition but showSheet stays
        // true.
        if (sheetVisible.value && this.enabled) {
            // Passing true skips the partially expanded state, so the sheet opens fully or stays
            // hidden.
            val sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, SheetValueCheck(12), composer, 54, 0)
            composer.startReplaceGroup(288755524)
            val stateChanged = composer.changed(sheetState)
            var rememberedShowEffect = composer.rememberedValue()
            // A new effect object is made when the sheet state changes. LaunchedEffect is keyed on
            // Unit, though, so it runs only once each time the sheet enters composition.
            if (stateChanged || rememberedShowEffect === Composer.Empty) {
                rememberedShowEffect = ShowSheetEffect(sheetState, null)
                composer.updateRememberedValue(rememberedShowEffect)
            }
            val showEffect = rememberedShowEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>
            composer.endReplaceGroup()
            EffectsKt.LaunchedEffect(Unit, showEffect, composer, 70)
            composer.startReplaceGroup(288758344)
            var rememberedHide = composer.rememberedValue()
            // The dismiss handler is remembered once. It captures the showSheet state object
            // current at that time.
            if (rememberedHide === Composer.Empty) {
                rememberedHide = MutableStateAction(sheetVisible, 16)
                composer.updateRememberedValue(rememberedHide)
            }
            val onHide = rememberedHide as () -> Unit
            composer.endReplaceGroup()
            val sheetCorner = 16f
            // Only the two top corners are rounded (16 dp). The bottom corners stay square against
            // the screen edge.
            val sheetShape = RoundedCornerShapeKt.`RoundedCornerShape_a9UjIt4$default`(Dp.constructor_impl(sheetCorner),
                    Dp.constructor_impl(sheetCorner), 0.0f, 0.0f, 12, null)
            val white = Color.Companion.getWhite_0d7_KjU()
            val sheetVisibleState = this.showSheet
            val sheetMode = intervalMode
            val sheetRoles = this.roles
            ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(onHide, null, sheetState, 0.0f, false, sheetShape, white, 0L, 0.0f,
                    0L, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1236602758, true, ReminderSheetContent(action, dismiss, sheetRoles, sheetVisibleState, sheetMode),
                    composer, 54), composer, 1572870, 3072, 8090)
            return
        }
    }
}
