/*
 * Builds Compose screens for editing a weekly schedule of TimeRange rows, where each row shows a
 * day name, an on/off switch and a from and a to hour. scheduleEditor keeps a state copy of the
 * given list, renders one timeRange per entry and hands the copy to onSave. timeRange turns each
 * switch or hour change into a copied TimeRange, and hourField opens timePickerDialog and pads the
 * chosen hour to two digits, so hours travel as digit strings and are shown through formatHour.
 * showSchedulePanel wraps any content in a dialog with cancel and confirm buttons, wheelPicker is
 * a snapping five-row selection wheel, and normalizeHour cleans typed hour text.
 */
package app.ui

import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.di.lazy.ComposeUtils
import app.navbar.SwitchComponent.ToggleSwitch
import app.theme.AppTheme
import app.theme.AppTypography
import app.util.DateUtils
import kotlinx.coroutines.delay
import organization.TimeRange
import kotlin.math.abs

// The theme's primary colour, as the ARGB value Color(Long) takes.
internal const val LIGHT_COLOR_PRIMARY = 0xFF50BA98

// An hour "08" as it is shown, "۰۸:۰۰".
fun String.formatHour(): String = DateUtils.formatTime(this)

/**
 * Shows content in a full-width dialog only while visible is true. The confirm button only calls
 * onConfirm and, like cancel, leaves hiding the panel to the caller, so a caller that never sets
 * visible to false keeps the dialog on screen after either button.
 */
@Composable
 fun showSchedulePanel(
    visible: Boolean,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit,
    content: @Composable () -> Unit
) {
    // Remembered above the visible check, so the scroll position outlives hiding and reshowing the
    // panel as long as this composable itself stays in the composition.
    val scrollState = rememberScrollState()

    var showScheduleDialog by remember { mutableStateOf(false) }

    var scheduleStatus by remember { mutableStateOf("always") }

    var selectedDays by remember { mutableStateOf(ComposeUtils.getPersianWeekdays()) }

    AppTheme.ThemedContent {

        if (visible) {
            AppTheme.ThemedContent {
                // Back presses, outside taps and the cancel button ask the caller to close the
                // panel; it closes when the caller passes visible = false.
                Dialog(
                    onDismissRequest = onDismiss,
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // The rounded background is applied before the 20 dp padding, so the padding
                    // lies inside the 24 dp card; usePlatformDefaultWidth = false above lets the
                    // card span the window width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = MaterialTheme.colorScheme.background,
                                shape = RoundedCornerShape(24.dp)
                            )
                            .padding(20.dp)
                    ) {
                        // The insets padding keeps the column clear of the system bars, and the
                        // vertical scroll lets tall content and the button row under it be reached
                        // when they exceed the window height.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .windowInsetsPadding(WindowInsets.systemBars)
                                .verticalScroll(scrollState),

                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // محتوای پنل
                            Box(Modifier.padding(20.dp)) {
                                content()
                            }

                            // دکمه‌های پایین
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.End
                            ) {
                                TextButton(onClick = onDismiss) {
                                    Text("لغو")
                                }
                                Spacer(Modifier.width(8.dp))
                                Button(onClick = onConfirm) {
                                    Text("ثبت")
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
/**
 * One schedule row made of a fixed 60 dp day label, the enabled switch, then the from and to hour
 * fields. It holds no state of its own: every change is reported as range.copy with one field
 * replaced, so the caller must store the new value for the row to show it.
 */
@Composable
internal fun timeRange(
    range: TimeRange,
    onTimeChanged: (TimeRange) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Day Column (Start)
        Text(
            text = range.dayName,
            modifier = Modifier
                .width(60.dp),
            color = Color(0xFF34363D),
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
        )
        Spacer(modifier = Modifier.width(8.dp))//فاصله بین ستون اول با time range

        // The switch shows range.enabled and reports a flip as a copy with only enabled changed,
        // so from, to and the day name keep their current values.
        ToggleSwitch(
            range.enabled,
            { enabled ->
                onTimeChanged(range.copy(enabled = enabled))
            },
            // The day's name as its label (the launcher clicks by text or description).
            Modifier.fillMaxHeight().semantics { contentDescription = range.dayName }
        )

        // Taking all leftover width, this spacer keeps the two hour fields at the far end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))

        // Time Range
        hourField(
            hour = range.from,
            onTimeChanged = { selectedHour ->
                onTimeChanged(range.copy(from = selectedHour))
            }
        )

        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "تا",
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 21.sp,
            color = Color(0xFF34363D),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(8.dp))

        hourField(
            hour = range.to,
            onTimeChanged = { selectedHour ->
                onTimeChanged(range.copy(to = selectedHour))
            }
        )

    }
}
/**
 * A tappable 60 by 45 dp box showing hour, with a 1 dp primary-coloured line drawn on its left
 * edge. A tap opens timePickerDialog, and a confirmed pick comes back as a two-digit string. The
 * dialog flag is local state, so each field opens and closes its own picker independently.
 */
@Composable
fun hourField(
    hour: String,
    onTimeChanged: (String) -> Unit,
) {

    // کنترل باز یا بسته شدن دیالوگ
    var showDialog by remember { mutableStateOf(false) }

    // استخراج ساعت کنونی
    val hourString = (hour.toIntOrNull() ?: 0).toString().padStart(2, '0').formatHour()

    Box(
        modifier = Modifier
            .width(60.dp)
            .height(45.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable { showDialog = true }
            .drawBehind {
                // فقط لبهٔ سمت چپ را می‌کشیم
                drawLine(
                    color = Color(LIGHT_COLOR_PRIMARY),
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = 1.dp.toPx()
                )
            },
        contentAlignment = Alignment.Center
    ) {
        // Text that is not a number is displayed as hour 0, so an empty hour shows the formatted
        // "00", while the picker below opens at 8 for the same input.
        Text(
            text = hourString,
            style = TextStyle(
                color = Color(0xFF34363D),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        )
    }

    // نمایش دیالوگ
    if (showDialog) {
        // Out-of-range numbers are clamped, so 30 opens at 24 and -1 opens at 0.
        val initialHour: Int = hour.toIntOrNull()?.coerceIn(0, 24) ?: 8
        // The picked Int is padded to two digits, so 9 is stored as "09" and 24 as "24".
        // showDialog is cleared in the same callback, so the picker closes right after the change
        // is sent.
        timePickerDialog(
            initialHour = initialHour,
            onDismiss = { showDialog = false },
            onConfirm = { selectedHour ->
                onTimeChanged(selectedHour.toString().padStart(2, '0'))
                showDialog = false
            }
        )
    }
}

/**
 * A dialog listing the 25 hours 0 to 24, formatted with formatHour, that scrolls once toward
 * initialHour and highlights selectedHour. Tapping any row calls onConfirm with that row's hour at
 * once. The bottom button calls onConfirm with selectedHour, which this code sets only when it is
 * first remembered. Closing without a choice goes through onDismiss.
 */
@Composable
fun timePickerDialog(
    initialHour: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    // This is clamped so a highlighted row always exists in the 0..24 list.
    var selectedHour by remember { mutableIntStateOf(initialHour.coerceIn(0, 24)) }

    // 🔥 فلگ برای فقط یکبار اسکرول کردن به ساعت انتخابی
    var hasScrolledToInitialHour by remember { mutableStateOf(false) }

    // Runs once when the dialog enters the composition and sets the flag to false, the same value
    // it was remembered with.
    LaunchedEffect(Unit) {
        hasScrolledToInitialHour = false
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier.fillMaxWidth(0.8f).wrapContentHeight()
        ) {
            Column(
                modifier = Modifier.wrapContentSize().padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "ساعت مورد نظر را انتخاب کنید",
                    fontFamily = AppTypography.fontFamily,
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.size(12.dp))

                // Labels are built once per dialog in the order 0 to 24, so the list index equals
                // the hour: index 8 holds the label for "08".
                val hours = remember { (0..24).map { h -> h.toString().padStart(2, '0').formatHour() } }

                // ⚡ رفرنس به LazyColumn
                val lazyListState = rememberLazyListState()

                // 🔥 اسکرول خودکار به ساعت انتخابی
                LaunchedEffect(initialHour) {
                    // The effect restarts if initialHour changes, but once a scroll has completed
                    // the flag blocks any further automatic scroll while this dialog stays open.
                    if (!hasScrolledToInitialHour) {
                        // پیدا کردن ایندکس مناسب
                        val targetHourNumber = initialHour.coerceIn(0, 24)
                        // The hour is read back from the leading digit characters of each label
                        // rather than taken from its index. If no label matches, targetIndex is
                        // -1, and neither the scroll nor the flag change happens.
                        val targetIndex = hours.indexOfFirst { hourStr ->
                            val hourNum = hourStr.takeWhile { it.isDigit() }.toIntOrNull() ?: -1
                            hourNum == targetHourNumber
                        }

                        if (targetIndex >= 0) {
                            // After a 100 ms pause the list animates to the target. A scrollOffset
                            // of -300 px leaves that row 300 px below the top of the list instead
                            // of at its edge, so rows before it stay in view.
                            delay(100)
                            lazyListState.animateScrollToItem(
                                index = targetIndex.coerceAtLeast(0),
                                scrollOffset = -300
                            )

                            // Set only after the animation returns. If the dialog leaves the
                            // composition mid-scroll, the coroutine is cancelled and the flag
                            // stays false.
                            hasScrolledToInitialHour = true
                        }
                    }
                }

                LazyColumn(
                    state = lazyListState, modifier = Modifier.weight(1f).fillMaxWidth()
                ) {
                    // Each row re-derives its hour from the label's leading digits, falling back
                    // to 0, and compares it with selectedHour to pick the primary colour for the
                    // highlighted row.
                    items(hours.size) { index ->
                        val h = hours[index]

                        // استخراج عدد ساعت
                        val hourNumber = h.takeWhile { it.isDigit() }.toIntOrNull() ?: 0

                        Text(
                            text = h,
                            fontSize = 14.sp,
                            lineHeight = 21.sp,
                            fontFamily = AppTypography.fontFamily,
                            fontWeight = FontWeight.W400,
                            modifier = Modifier.fillMaxWidth()
                                .padding(vertical = 0.dp)
                                .clickable {
                                    // A tap confirms immediately; rows have no separate select
                                    // step before confirming.
                                    onConfirm(hourNumber)
                                },
                            color = if (selectedHour == hourNumber) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                            textAlign = TextAlign.Center
                        )
                    }
                }

                Spacer(Modifier.size(8.dp))
                // This button sends selectedHour, the clamped starting hour, so confirming without
                // tapping a row keeps that hour: an initialHour of 30 comes back as 24.
                Box(
                    modifier = Modifier.widthIn(min = 60.dp).height(45.dp)
                        .background(Color(2483253005.toInt()), RoundedCornerShape(8.dp))
                        .clickable { onConfirm(selectedHour) }, contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "تایید",
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color.White,
                        fontFamily = AppTypography.fontFamily,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Edits a copy of schedule that is copied into a snapshot state list once, when first remembered,
 * so later changes to the schedule argument are not picked up while this editor stays composed.
 * Row edits write into that list, and saving passes a plain copy made by toList(), so later edits
 * do not change the list onSave already received.
 */
@Composable
fun scheduleEditor(
    schedule: List<TimeRange>,
    onSave: (List<TimeRange>) -> Unit
) {
    val ranges = remember { schedule.toMutableStateList() }

    // The message shows under the list while error is non-null; every row edit and every save
    // reset it to null.
    var error by remember { mutableStateOf<String?>(null) }

    Column(
        modifier = Modifier
            .imePadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "روز و ساعت",
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(Modifier.height(6.dp))

        Text(
            text = "زمان‌های موردنظر را بین بازه ۱ بامداد تا ۲۴ وارد کنید.",
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth(),
            style = TextStyle(
                color = Color(0xFF4B4D58),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
            )
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            thickness = 2.dp,
            color = Color(0xFF63C2A3),
        )
        Spacer(Modifier.height(2.dp))

        LazyColumn(
            modifier = Modifier.weight(1f), // بتواند فضای باقی‌مانده را اشغال کند
        ) {
            // Items are addressed by position: the callback writes newRange back into slot idx, so
            // a row's edit replaces exactly the entry it showed. For example, turning off the
            // third row sets ranges[2] to a copy with enabled = false.
            items(ranges.size) { idx ->
                val r = ranges[idx]
                timeRange(
                    range = r,
                    onTimeChanged = { newRange ->
                        ranges[idx] = newRange
                        error = null
                    }
                )
            }
        }
        // ارور
        if (error != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = error!!,
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.fontFamily,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.height(14.dp))

        // دکمه ذخیره
        Button(
            onClick = {
                error = null
                onSave(ranges.toList())

            },
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF5185FF)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp),
            shape = RoundedCornerShape(8.dp),
            content = {
                Text(
                    text = "ثبت و اعمال",
                    fontSize = 13.sp,
                    color = Color.White,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center
                )
            }
        )
    }
}

/** چرخ انتخاب با ردیف وسط برجسته */
@Composable
fun wheelPicker(
    items: ArrayList<Any>,
    startIndex: Int,
    onSelectionChanged: (Any) -> Unit,
    modifier: Modifier,
) {
    // Five rows of 48 dp are visible, and the two-row spacers at head and tail let the first and
    // last items reach the middle row. Because "head" is LazyColumn item 0, data item n is list
    // item n + 1 throughout this function.
    val itemHeight = 48.dp
    // startIndex is clamped into the item range, with 0 for an empty list, and becomes the first
    // visible list item, a count that includes the head spacer. With 48 px rows and startIndex 0,
    // the 96 px head spacer covers the top two rows and data item 0 sits at 96 to 144 px, around
    // the 120 px centre.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = startIndex.coerceIn(0, maxOf(0, items.size - 1))
    )
    // Snapping makes a fling come to rest with items aligned to a snap position rather than at an
    // arbitrary offset.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

            // The list item whose middle lies nearest the viewport's middle, recalculated as the
            // layout changes. Before any item is laid out, it falls back to firstVisibleItemIndex.
            val centeredIndex by remember {
                derivedStateOf {
                    val layout = listState.layoutInfo
                    val center = (layout.viewportStartOffset + layout.viewportEndOffset) / 2
                    layout.visibleItemsInfo.minByOrNull {
                        abs((it.offset + it.size / 2) - center)
                    }?.index ?: listState.firstVisibleItemIndex
                }
            }

    // فقط وقتی که اسکرول متوقف شد، اطلاع بده
    // این باعث می‌شود نتایج بعد از توقف اسکرول emit شوند
    LaunchedEffect(listState.isScrollInProgress) {
        // The effect restarts each time scrolling starts or stops and acts only in the stopped
        // case. That case includes the first composition, so the starting item is reported once
        // without any scroll.
        if (!listState.isScrollInProgress) {
            val layout = listState.layoutInfo
            val center = (layout.viewportStartOffset + layout.viewportEndOffset) / 2

            // پیدا کردن آیتم وسط
            val centeredIndex = layout.visibleItemsInfo.minByOrNull {
                abs((it.offset + it.size / 2) - center)
            }?.index ?: listState.firstVisibleItemIndex

            // Subtracting 1 turns the list index into a data index, so a centred list item 5
            // reports items[4]. The clamp maps the head spacer to the first item and the tail
            // spacer to the last. items must not be empty, because lastIndex would be -1 and
            // coerceIn(0, -1) throws.
            onSelectionChanged(items[(centeredIndex - 1).coerceIn(0, items.lastIndex)])

        }
    }

    // These theme colours feed the overlays: surface for the fades, primary for the band and the
    // lines, onSurface for the labels.
    val bg = MaterialTheme.colorScheme.surface
    val line = MaterialTheme.colorScheme.primary
    val text = MaterialTheme.colorScheme.onSurface

    // The box is exactly five rows tall, so the centre band lines up with one row. Items are drawn
    // first, with the band, fades and divider lines stacked on top.
    Box(
        modifier = modifier.height(itemHeight * 5), // پنج ردیف قابل‌مشاهده
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior
        ) {
            // پَدینگ بالا و پایین تا وسطچین دقیق هم‌راستا شود
            item(key = "head") { Spacer(Modifier.height(itemHeight * 2)) }
            // i marks rows whose list position is within two of centeredIndex, the five-row window
            // when snapped; those rows use 14 sp.
            items(items.size) { index ->
                val i = centeredIndex.let { index + 1 >= it - 2 && index + 1 <= it + 2 }
                // Only the row whose list position, index + 1, equals centeredIndex gets 6 dp
                // tonal elevation.
                Surface(
                    color = Color.Transparent,
                    tonalElevation = if (index + 1 == centeredIndex) 6.dp else 0.dp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                ) {
                    Box(contentAlignment = Alignment.Center) {


                        val sl = items[index].toString().length

                        // Outside the window, sizes step down by label length: under 7 characters
                        // 13 sp, 7 to 8 characters 12 sp, 9 to 11 characters 11 sp, 12 or more 10
                        // sp. A 9-character label far from the centre gets 11 sp.
                        val s =
                            if (i) 14 else if (sl < 7) 13 else if (sl < 9) 12 else if (sl < 12) 11 else 10


                        // lineHeight stays 2 sp above the font size, so 14 sp text sits on 16 sp
                        // lines.
                        CompositionLocalProvider(
                            LocalTextStyle provides TextStyle(
                                fontSize = s.sp,
                                lineHeight = (s + 2).sp,
                            )
                        ) {
                            Text(
                                modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center),

                                text = items[index].toString(),
                                color = text,
                                fontWeight = if (index == centeredIndex) FontWeight.W400 else FontWeight.W400
                            )
                        }


                    }
                }
            }
            // Matches the head spacer so the last item can scroll up to the centre band.
            item(key = "tail") { Spacer(Modifier.height(itemHeight * 2)) }
        }

        // نوار انتخاب ردیف وسط
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(itemHeight)
                .background(line.copy(alpha = 0.07f))
        )

        // The top and bottom fades each cover two rows, going from the surface colour at the edge
        // to transparent toward the centre, so only the middle row shows at full strength.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(itemHeight * 2) // دو ردیف
                .background(
                    brush = Brush.verticalGradient(
                        listOf(bg, bg.copy(alpha = 0.0f))
                    )
                )
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(itemHeight * 2) // دو ردیف
                .background(
                    brush = Brush.verticalGradient(
                        listOf(bg.copy(alpha = 0.0f), bg)
                    )
                )
        )

        // خطوط بالا و پایین ردیف وسط
        HorizontalDivider(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = -(itemHeight / 2))
                .fillMaxWidth(),
            thickness = 1.dp,
            color = line.copy(alpha = 0.35f)
        )
        // Offsets of minus and plus half a row from the centre put the two lines on the top and
        // bottom edges of the middle row, framing the selection band.
        HorizontalDivider(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = itemHeight / 2)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = line.copy(alpha = 0.35f)
        )
    }
}

/**
 * Digits are kept and everything else is dropped. Results: "7" gives "07", "9a" gives "09", ""
 * gives null, "123" gives null, "24" gives "24", "25" gives null.
 */
fun normalizeHour(input: String): String? {
    // Filtering first means separators vanish, so "1:5" is read as "15", not as 1.
    val allowed = input.filter { it.isDigit() }              // فقط عدد
    if (allowed.isEmpty()) return null
    // The length check runs before toInt, so a long digit run is rejected here instead of
    // overflowing Int.
    if (allowed.length > 2) return null
    val hour = allowed.toInt()
    // Both ends, 0 and 24, are accepted, matching the 0 to 24 list in timePickerDialog.
    if (hour !in 0..24) return null                         // بازه ساعت
    // Padding gives every accepted value two characters, the same form hourField stores.
    return hour.toString().padStart(length = 2, padChar = '0')
}
