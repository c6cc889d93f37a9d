/*
 * Shows message logs under two tabs, and draws the card for a single parsed message.
 * SubscriptionScreen collects two log flows from LogsViewModel and picks the list that matches the
 * selected tab label. It then passes that list, with the state holders it creates, to
 * SubscriptionContent inside the app theme. TabRow and TabButton draw the tab switcher and report
 * taps through a callback instead of changing any state themselves. TransactionItem lays out one
 * MessagePresentation as a card whose last column depends on the message: a one-time code, a bank
 * or bill amount, or an operator group. TransactionItem also owns the flag that opens
 * AffiliateDialog, and arrowUpIcon is a vector that is built on its first read and then reused.
 */
package app.ui.transaction

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.ui.FreeTrialStartAction
import app.invite.LogsViewModel
import app.invite.RuleOverviewViewModel
import app.io.AffiliateDialog
import app.theme.AppTheme
import app.theme.AppTypography
import app.util.DateUtils
import presentation.FlowDirectionEnum
import presentation.MessagePresentation
import presentation.ServiceGroup
import icons.ArrowDownIcons
import icons.CopyIcon
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import storage.PreferenceStore

/**
 * Owns the screen-level state and chooses which log list is visible; all layout is left to
 * SubscriptionContent, which receives the chosen list and every state holder created here.
 */
@Composable
fun SubscriptionScreen(
    logsViewModel: LogsViewModel,
    subscriptionViewModel: RuleOverviewViewModel,
    onAction: () -> Unit,
    trialAction: FreeTrialStartAction
) {
    // Starts on the "دریافتی" tab. rememberSaveable keeps the choice across configuration changes
    // and process recreation, unlike the plain remember calls below.
    val selectedTab = rememberSaveable { mutableStateOf("دریافتی") }

    // Both flows are collected whichever tab is selected, so switching tabs only changes which
    // collected value is read and starts no new collection.
    val pendingLogs = logsViewModel.pendingLogs.collectAsState()
    val confirmedLogs = logsViewModel.combinedState.collectAsState()

    // The tab label string is the key: "ارسالی" shows pendingLogs, "دریافتی" shows combinedState,
    // and any other value gives an empty list. These labels must match, character for character,
    // the strings TabRow passes to onTabSelected.
    val displayLogs = when (selectedTab.value) {
        "ارسالی" -> pendingLogs.value
        "دریافتی" -> confirmedLogs.value
        else -> emptyList()
    }

    // These three holders are created here but used only inside SubscriptionContent. Because they
    // use plain remember, they reset when the activity is recreated. message starts as an empty
    // set of Long values.
    val selectedMessages = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf(emptySet<Long>()) }


    // Wrapping in ThemedContent applies the app theme to everything SubscriptionContent draws.
    AppTheme.ThemedContent{
        SubscriptionContent(
            trialAction, selectedTab, subscriptionViewModel, onAction, displayLogs, selectedMessages, expanded, message, logsViewModel
        )
    }
}

/**
 * Declared on RowScope so it can call weight, which gives each button an equal share of the row's
 * width.
 */
@Composable
fun RowScope.TabButton(text: String, selected: Boolean, onClick: () -> Unit) {
    // A selected tab is a white pill with blue text. An unselected tab uses the same light blue as
    // the row background, so only the selected pill stands out.
    val backgroundColor = if (selected) Color.White else Color(0xFFD8E4FF)
    val textColor = if (selected) Color(0xFF5185FF) else Color(0xFF4B4D58)

    // Modifier order matters here. The outer 6dp padding lies outside both the rounded background
    // and the click area, so taps in that gap do nothing. The trailing vertical padding lies
    // inside both.
    Box(
        modifier = Modifier
            .weight(1f)
            .padding(6.dp)
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp, horizontal = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}

/**
 * Stateless switcher: it only compares selectedTab with each label and reports taps. The caller
 * must store the new value for the highlight to move.
 */
@Composable
fun TabRow(selectedTab: String, onTabSelected: (String) -> Unit) {
    // clip comes before background so the background is drawn with rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0xFFD8E4FF)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // A button is selected only when selectedTab equals its label exactly; with any other
        // value, both buttons render unselected.
        TabButton(text = "ارسالی", selected = selectedTab == "ارسالی") { onTabSelected("ارسالی") }
        TabButton(text = "دریافتی", selected = selectedTab == "دریافتی") { onTabSelected("دریافتی") }
    }
}

/**
 * Lazily built vector, 16 by 16 dp, on a matching 16 by 16 viewport, filled green. The first read
 * builds it and stores it in _arrowupIcon; later reads return that same instance, so recomposition
 * never rebuilds the path.
 */
val arrowUpIcon: ImageVector
    get() {
        if (_arrowupIcon != null) return _arrowupIcon!!

        // run returns the Builder after path has added its commands, and build turns that Builder
        // into the finished ImageVector.
        _arrowupIcon = Builder("Arrowup", 16.dp, 16.dp, 16f, 16f).run {
            // Fill only: stroke is null, so the stroke width, cap, join and miter settings have no
            // visible effect. Callers can still recolor the icon through Icon's tint.
            path(
                fill = SolidColor(Color(0xFF0EC557)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(7.04f, 5.467f)
                lineTo(4.487f, 9.592f)
                curveTo(4.386f, 9.749f, 4.333f, 9.928f, 4.331f, 10.110f)
                curveTo(4.329f, 10.293f, 4.379f, 10.472f, 4.476f, 10.631f)
                curveTo(4.573f, 10.789f, 4.713f, 10.921f, 4.882f, 11.012f)
                curveTo(5.052f, 11.104f, 5.244f, 11.152f, 5.440f, 11.151f)
                horizontalLineTo(10.560f)
                curveTo(10.754f, 11.151f, 10.944f, 11.102f, 11.111f, 11.012f)
                curveTo(11.279f, 10.921f, 11.418f, 10.790f, 11.515f, 10.634f)
                curveTo(11.611f, 10.477f, 11.662f, 10.300f, 11.662f, 10.119f)
                curveTo(11.661f, 9.939f, 11.610f, 9.761f, 11.513f, 9.605f)
                lineTo(8.960f, 5.467f)
                curveTo(8.863f, 5.310f, 8.723f, 5.179f, 8.555f, 5.088f)
                curveTo(8.386f, 4.997f, 8.195f, 4.949f, 8.0f, 4.949f)
                curveTo(7.805f, 4.949f, 7.614f, 4.997f, 7.445f, 5.088f)
                curveTo(7.277f, 5.179f, 7.137f, 5.310f, 7.04f, 5.467f)
                close()
            }
        }.build()

        return _arrowupIcon!!
    }

/**
 * Cache behind arrowUpIcon; it stays null until the getter is first called.
 */
private var _arrowupIcon: ImageVector? = null


/**
 * Draws one message as a bordered card with three columns: title and subtitle, then time and date,
 * then a type-specific action area. Tapping the card selects it in selection mode and otherwise
 * opens the message dialog.
 */
@Composable
fun TransactionItem(
    message: MessagePresentation,
    isDimmed: Boolean,
    isSelectionMode: Boolean,
    onSelect: () -> Unit
) {
    // Dialog flag for this item alone; plain remember means it is lost if the item leaves
    // composition or the activity is recreated.
    val openSmsDialog = remember { mutableStateOf(false) }
    // Sent messages prefer target and fall back to organization when target is null; received
    // messages always show organization.
    val titleText = when (message.direction) {
        FlowDirectionEnum.RECEIVED -> message.organization
        FlowDirectionEnum.SENT -> message.target ?: message.organization
    }

    // Received messages show only ruleType. Sent messages join their non-null parts with a bullet
    // and drop ruleType when it equals organization, so no value repeats. For example,
    // organization "A", ruleType "A" and source "B" give "A • B".
    val secondLine = when (message.direction) {
        FlowDirectionEnum.RECEIVED -> message.ruleType
        FlowDirectionEnum.SENT -> {
            val descParts = listOfNotNull(
                message.organization,
                message.ruleType.takeIf { it != message.organization },
                message.source
            )
            descParts.joinToString(" • ")
        }
    }
    // Both formatters are created on every composition and use the device's default locale and
    // time zone; Date reads timestamp as epoch milliseconds. The date string goes to
    // DateUtils.convertDate in yyyy/MM/dd form.
    val formatTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(message.timestamp))

    val formatDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(message.timestamp))

    // border and background come before padding, so the 16dp padding lies inside the card.
    // clickable also comes before padding, so the whole card, padding included, responds to taps.
    // Dimmed cards are drawn at 40% opacity but can still be tapped.
    Row(
        modifier = Modifier
            .border(1.dp, Color(0xFFD5D9E2), RoundedCornerShape(6.dp))
            .background(Color(0xFFFFFFFF), RoundedCornerShape(6.dp))
            .alpha(if (isDimmed) 0.4f else 1f)
            .fillMaxWidth()
            .clickable {
                if (isSelectionMode) {
                    onSelect()
                } else {
                    openSmsDialog.value = true
                }
            }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed heights of 18dp and 15dp equal each line's lineHeight, so this block has the same
        // height on every card; longer text does not make it taller.
        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = DateUtils.localizeDigits(titleText),
                fontFamily = AppTypography.fontFamily,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
                color = Color(0xFF1D1E22),
                textAlign = TextAlign.Right,
                modifier = Modifier.height(18.dp)
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = secondLine,
                fontFamily = AppTypography.fontFamily,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 15.sp,
                color = Color(0xFF797D8D),
                textAlign = TextAlign.Right,
                modifier = Modifier.height(15.dp)
            )
        }
        // Time and date are centered in the middle column, and both pass through
        // DateUtils.localizeDigits before display.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = DateUtils.localizeDigits(formatTime),
                fontFamily = AppTypography.fontFamily,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
                color = Color(0xFF626572),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = DateUtils.localizeDigits(DateUtils.convertDate(formatDate)),
                fontFamily = AppTypography.fontFamily,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 15.sp,
                color = Color(0xFF626572),
                textAlign = TextAlign.Center
            )
        }
        Column(horizontalAlignment = Alignment.Start) {
            val otp = message.otpCode
            val group = message.style
            val amount = message.amount

            // Conditions are tested in order. A one-time code wins over any group; BANK and BILL
            // also need a non-null amount; OPERATOR is tested next. A BANK or BILL message with no
            // amount therefore falls through to the generic view link in the else branch.
            when {
                // LocalContext and the clipboard service are fetched inside this branch, so only
                // messages that carry a code look them up.
                otp != null -> {
                    val context = LocalContext.current
                    val clipboardManager =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    Column(horizontalAlignment = Alignment.End) {
                        Text(
                            text = DateUtils.localizeDigits(otp),
                            color = Color(0xFF1D1E22),
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp,
                            fontFamily = AppTypography.fontFamily
                        )
                        Spacer(Modifier.height(4.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier.clickable {
                                // Tapping the label or the icon copies otp as plain text under the
                                // clip label "کد عبور" and shows a short toast. This inner
                                // clickable takes the tap, so the card's own click handler does
                                // not run.
                                val clip = ClipData.newPlainText("کد عبور", otp)
                                clipboardManager.setPrimaryClip(clip)
                                Toast.makeText(context, "کپی شد", Toast.LENGTH_SHORT).show()
                            }
                        ) {
                            Text(
                                text = "کپی کد",
                                color = Color(0xFF5185FF),
                                fontSize = 10.sp,
                                fontFamily = AppTypography.fontFamily
                            )
                            Spacer(Modifier.width(8.dp))
                            Icon(
                                imageVector = CopyIcon.copyIcon,
                                contentDescription = "کپی کد",
                                tint = Color(0xFF5185FF),
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                }

                // Shows the amount in the currency unit saved in preferences, with "ریال" as the
                // default when no unit is saved.
                group == ServiceGroup.BANK && amount != null -> {
                    val context = LocalContext.current
                    // The settings are read on every composition of this branch. The BILL branch
                    // repeats the same read.
                    val prefs = PreferenceStore(context).sharedPrefs
                    val currencyUnit = prefs.getString("currency_unit", "ریال") ?: "ریال"
                    // An amount that is still not a valid Long after DateUtils.normalizeDigits
                    // shows as an empty string, with no error. Otherwise, with the "تومان" unit,
                    // 1234567 becomes 123456 through integer division, and %,d under an English
                    // default locale renders it as 123,456.
                    val num = DateUtils.normalizeDigits(amount).toLongOrNull()
                    // Amounts are stored in rials; toman is a tenth of that
                    val displayAmount = num?.let {
                        if (currencyUnit == "تومان") it / 10 else it
                    }?.let { "%,d".format(it) } ?: ""

                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Column(horizontalAlignment = Alignment.End) {
                            Text(
                                text = DateUtils.localizeDigits(displayAmount),
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp,
                                color = Color(0xFF1D1E22),
                                fontFamily = AppTypography.fontFamily
                            )
                            Text(
                                text = currencyUnit,
                                fontSize = 12.sp,
                                color = Color(0xFF1D1E22),
                                fontFamily = AppTypography.fontFamily
                            )
                        }
                        // amountPositive sets both the arrow and its tint: the green arrowUpIcon
                        // when true, and the pink ArrowDownIcons.arrowDown when false.
                        val show = message.amountPositive
                        val icon = if (show) arrowUpIcon else ArrowDownIcons.arrowDown
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            tint = if (show) Color(0xFF0EC557) else Color(0xFFF69EA1),
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .size(16.dp)
                        )
                    }
                }

                // Uses the same currency reading and conversion as the BANK branch, but puts the
                // unit beside the amount and a view link underneath.
                group == ServiceGroup.BILL && amount != null -> {
                    val context = LocalContext.current
                    val prefs = PreferenceStore(context).sharedPrefs
                    val currencyUnit = prefs.getString("currency_unit", "ریال") ?: "ریال"
                    val num = DateUtils.normalizeDigits(amount).toLongOrNull()
                    // Amounts are stored in rials; toman is a tenth of that
                    val displayAmount = num?.let {
                        if (currencyUnit == "تومان") it / 10 else it
                    }?.let { "%,d".format(it) } ?: ""

                    Column(horizontalAlignment = Alignment.End) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = DateUtils.localizeDigits(displayAmount),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 27.sp,
                                color = Color(0xFF1D1E22),
                                fontFamily = AppTypography.fontFamily
                            )
                            Spacer(Modifier.width(4.dp))
                            Text(
                                text = currencyUnit,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppTypography.fontFamily,
                                lineHeight = 15.sp,
                                color = Color(0xFF1D1E22)
                            )
                        }
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = "مشاهده",
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 15.sp,
                                fontFamily = AppTypography.fontFamily,
                                color = Color(0xFF797D8D)
                            )
                            // Only the 10dp arrow has its own click handler here; a tap on the
                            // "مشاهده" text beside it goes to the card's click handler.
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowDown,
                                contentDescription = null,
                                tint = Color(0xFF292D32),
                                modifier = Modifier
                                    .size(10.dp)
                                    .clickable { openSmsDialog.value = true }
                            )
                        }
                    }
                }

                group == ServiceGroup.OPERATOR -> {
                    Column(
                        horizontalAlignment = Alignment.End,
                        modifier = Modifier.clickable { }
                    ) {
                        Text(
                            text = "صورتحساب",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTypography.fontFamily,
                            color = Color(0xFF1D1E22),
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.height(4.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = "مشاهده",
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 15.sp,
                                fontFamily = AppTypography.fontFamily,
                                color = Color(0xFF797D8D)
                            )
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowDown,
                                contentDescription = null,
                                tint = Color(0xFF292D32),
                                modifier = Modifier
                                    .size(10.dp)
                                    .clickable { openSmsDialog.value = true }
                            )
                        }
                    }
                }

                else -> {
                    // Fallback for every message that has no code and no handled group with an
                    // amount; tapping anywhere in this column opens the dialog.
                    Column(
                        horizontalAlignment = Alignment.End,
                        modifier = Modifier.clickable {
                            openSmsDialog.value = true
                        }
                    ) {
                        Text(
                            text = "مشاهده",
                            fontFamily = AppTypography.fontFamily,
                            color = Color(0xFF5185FF),
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
        // The dialog is composed only while the flag is set. onDismiss and onDelete both just
        // clear the flag, so either one removes the dialog from composition.
        if (openSmsDialog.value) {
            AffiliateDialog(
                rowId = 0,
                isRow = false,
                senderInfo = message.organization,
                isEdit = true,
                messageText = message.content,
                onDismiss = { openSmsDialog.value = false },
                onDelete = { openSmsDialog.value = false },
                filterType = null,
                withBlack = false
            )
        }
    }
}
