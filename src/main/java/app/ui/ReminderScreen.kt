/*
 * Builds a scrollable scheduling screen that shows two mode rows, compares intervalMode against
 * "always" and "custom" to select their radio buttons, and offers a confirm button. Row and radio
 * clicks go through remembered handlers built on intervalMode and showSheet, and the custom row
 * takes clicks only when enabled is true. The confirm button turns on when the mode is "always" or
 * any entry in roles is enabled. While showSheet and enabled are both true, a modal bottom sheet
 * is composed over the screen and gets the same roles, showSheet and intervalMode state objects.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import organization.TimeRange
import app.compose.Casts.unsafeCast
import app.theme.AppTypography
import app.ui.sheet.ShowSheetEffect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.ui.StateSetter as MutableStateAction
import app.ui.FlagSetterAction as EnabledStateAction
import app.ui.ScheduleSheetCallbacks as ConfirmAction
import app.ui.ModalBottomSheetContent as ReminderSheetContent

/**
 * Implements the composable function type (Composer, Int) -> Unit so an instance can be passed
 * wherever composable content is expected, reading its constructor values each time it composes.
 */
class ReminderScreen(val scrollState: ScrollState, val intervalMode: MutableState<String>, val showSheet: MutableState<Boolean>, val roles: MutableState<List<TimeRange>>, val onDismiss: () -> Unit, val onAction: Function2<*, *, *>, val enabled: Boolean) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits masked with 11 equal 2 and the composer allows skipping, the
        // previous output is kept and the group is skipped; for example changed = 2 with skipping
        // true returns at once, while changed = 0 always goes on to compose.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Content is wrapped in a composable lambda and called with changed = 0, so it carries no
        // skip information from the caller.
        unsafeCast<(Composer, Int) -> Unit>(@Composable { Content() })(composer, 0)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Content() {
        val fontFamily = AppTypography.fontFamily
        val mode = intervalMode
        val sheetVisible = this.showSheet
        // Children of the outer column are centred horizontally and stacked from the top.
        Column(
            modifier = Modifier.fillMaxSize().background(Color(4294440951L)).verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(48.dp))
            Text("زمان‌بندی ارسال پیام‌ها", Modifier.fillMaxWidth(), color = Color(4280098338L), fontSize = 24.sp,
                fontWeight = FontWeight.Bold, fontFamily = fontFamily, textAlign = TextAlign.Right)
            Spacer(Modifier.height(6.dp))
            Text("شما می‌توانید تعریف کنید  پیام‌های چه بازه زمانی ارسال شود.", color = Color(4284638578L), fontSize = 16.sp,
                fontWeight = FontWeight.Normal, fontFamily = fontFamily, textAlign = TextAlign.Right)
            Spacer(Modifier.height(24.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The handler is created once and then reused, so it keeps the intervalMode state
                // object it first captured.
                val onSelectAlways = remember { MutableStateAction(mode as MutableState<Any?>, 14) } as () -> Unit
                Row(Modifier.fillMaxWidth().clickable(onClick = onSelectAlways), verticalAlignment = Alignment.CenterVertically) {
                    // Only the exact string "always" selects this radio; any other value leaves it
                    // unselected.
                    val isAlways = mode.value == "always"
                    val onAlwaysRadio = remember { MutableStateAction(mode as MutableState<Any?>, 15) } as () -> Unit
                    RadioButton(isAlways, onAlwaysRadio)
                    Spacer(Modifier.width(12.dp))
                    Text("همیشه", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
                val isEnabled = this@ReminderScreen.enabled
                // Keyed on isEnabled, so a new handler is built whenever enabled flips; otherwise
                // the remembered one keeps the values it captured.
                val onOpenCustom = remember(isEnabled) { EnabledStateAction(isEnabled, mode, sheetVisible, 0) } as () -> Unit
                // With isEnabled false the row ignores clicks and the radio below is disabled too,
                // so this row cannot be chosen by touch.
                Row(Modifier.fillMaxWidth().clickable(enabled = isEnabled, onClick = onOpenCustom), verticalAlignment = Alignment.CenterVertically) {
                    val isCustom = mode.value == "custom"
                    val onCustomRadio = remember(isEnabled) { EnabledStateAction(isEnabled, mode, sheetVisible, 1) } as () -> Unit
                    RadioButton(isCustom, onCustomRadio, enabled = isEnabled)
                    Spacer(Modifier.width(12.dp))
                    // The label colour follows isEnabled, matching the disabled state of the row
                    // and radio.
                    Text("تعریف بازه زمانی", color = if (isEnabled) Color.Black else Color(4289770429L), fontSize = 16.sp,
                        fontWeight = FontWeight.Bold)
                    Spacer(Modifier.width(6.dp))
                    Box(Modifier.width(67.dp).height(26.dp).clip(RoundedCornerShape(8.dp)).background(Color(4280060522L)),
                        contentAlignment = Alignment.Center) {
                        Text("پلن طلایی", color = Color(4294967295L), fontSize = 12.sp, fontWeight = FontWeight.W700,
                            fontFamily = fontFamily, textAlign = TextAlign.Center, lineHeight = 18.sp)
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            // Saving needs "always" or at least one enabled role range.
            val canSave = if (mode.value != "always") {
                // Example: with mode "custom" and every role disabled, or an empty roles list, any
                // returns false and the confirm button is disabled.
                roles.value.any { it.enabled }
            } else {
                true
            }
            // Keyed only on onAction and onDismiss, so passing a different intervalMode or
            // showSheet object alone does not rebuild the remembered handler.
            val onConfirm = remember(onAction, onDismiss) {
                ConfirmAction(onAction as (Boolean, String?) -> Unit, onDismiss, mode, sheetVisible, 0)
            }
            Button(onConfirm, Modifier.fillMaxWidth().height(45.dp), enabled = canSave, shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(4283532799L))) { ButtonLabelContent(this) }
        }
        // If enabled turns false while showSheet is still true, the sheet leaves composition but
        // showSheet keeps its value, so the sheet reappears once enabled is true again.
        if (sheetVisible.value && this.enabled) {
            // The first argument true sets skipPartiallyExpanded, so the sheet opens fully
            // expanded; the ScheduleLambda result is used as confirmValueChange, and a false
            // return vetoes that state change.
            val sheetState = rememberModalBottomSheetState(true, ScheduleLambda(12) as (androidx.compose.material3.SheetValue) -> Boolean)
            // LaunchedEffect is keyed on Unit, so it runs only once each time the sheet enters
            // composition.
            LaunchedEffect(Unit) { ShowSheetEffect(sheetState) }
            // Passed as onDismissRequest, so dismissing the sheet by swipe or by tapping outside
            // calls this remembered handler built on showSheet.
            val onHide = remember { MutableStateAction(sheetVisible as MutableState<Any?>, 16) } as () -> Unit
            // The sheet content receives the same roles, showSheet and intervalMode objects the
            // screen reads, so changes made to them there recompose this screen.
            ModalBottomSheet(onHide, sheetState = sheetState, shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                containerColor = Color.White,
                content = unsafeCast(ReminderSheetContent(onAction as Function2<Composer, Int, Unit>, onDismiss, roles, sheetVisible, mode)))
        }
    }
}
