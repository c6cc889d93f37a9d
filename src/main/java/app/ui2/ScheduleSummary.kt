/*
 * Renders a schedule summary as a composable column: a label with optional caller-supplied date
 * content, then the schedule lines, then a summary of active advanced settings. The schedule lines
 * come from JSON time ranges, decoded again on every recomposition, filtered to enabled ones,
 * sorted by week position and merged into runs of consecutive days with identical hours. When no
 * JSON is given, a fixed line is shown instead.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import organization.TimeRange
import app.util.DateUtils

@Composable
fun ScheduleDetails(
    ceiling: String?,
    hasTimeRange: Boolean,
    statusCode: String?,
    timeRangesJson: String?,
    formattedDateContent: (@Composable () -> Unit)?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header: Specified date/time
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "زمان مشخص شده: ",
                style = TextStyle(
                    fontFamily = AppTypography.fontFamily,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFF797D8D),
                    lineHeight = 18.sp
                )
            )
            // The 4dp gap is added only with the content, so the label has no trailing space when
            // no date content is supplied.
            formattedDateContent?.let {
                Spacer(modifier = Modifier.width(4.dp))
                it()
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Time ranges formatting
        if (!timeRangesJson.isNullOrBlank()) {
            // Week position comes from this list; a dayName missing from it gets index -1 and so
            // sorts before every listed day.
            val dayOrder = listOf("شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه")
            val formattedText = try {
                // Malformed JSON or missing fields throw here and are caught below, so the whole
                // schedule becomes one fixed error line rather than a crash.
                val ranges = Json.decodeFromString(ListSerializer(TimeRange.serializer()), timeRangesJson)
                    .filter { it.enabled }
                    .sortedWith(compareBy { dayOrder.indexOf(it.dayName) })
                val lines = mutableListOf<String>()
                var i = 0
                // The index i always marks the start of a run; each pass emits exactly one line
                // and jumps to j, so every range appears in exactly one line.
                while (i < ranges.size) {
                    val current = ranges[i]
                    val from = DateUtils.formatTime(current.from)
                    val to = DateUtils.formatTime(current.to)

                    // Check if next days are consecutive and have same time range
                    var j = i + 1
                    // The run grows while the next range has the same from and to and its day
                    // index is exactly one past the previous entry's. For example, Saturday,
                    // Sunday and Monday at 9–17 followed by Tuesday at 9–18 stop j at 3. Two
                    // entries for the same day break the run because their indices are equal.
                    while (j < ranges.size &&
                        ranges[j].from == current.from &&
                        ranges[j].to == current.to &&
                        dayOrder.indexOf(ranges[j].dayName) == dayOrder.indexOf(ranges[j - 1].dayName) + 1
                    ) {
                        j++
                    }

                    // Index j-1 is the last range in the run, so a one-day run prints a single
                    // day, while longer runs print start and end days.
                    if (current.dayName == ranges[j - 1].dayName) {
                        lines.add("${current.dayName} $from تا $to")
                    } else {
                        val endDay = ranges[j - 1].dayName
                        lines.add("از ${current.dayName} تا $endDay $from تا $to")
                    }
                    i = j
                }
                // If every range is disabled, this yields an empty string, which lines() turns
                // into one empty line, so one blank Text is drawn.
                lines.joinToString("\n")
            } catch (e: Exception) {
                "خطا در خواندن برنامه زمانی"
            }

            // Render the text lines
            val textLines = formattedText.lines()
            // Each line gets its own Text, with 8dp spacers between lines but none after the last.
            textLines.forEachIndexed { index, line ->
                Text(
                    text = line,
                    style = TextStyle(
                        fontFamily = AppTypography.fontFamily,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color.Black,
                        lineHeight = 21.sp
                    )
                )
                if (index < textLines.lastIndex) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        } else {
            // Null or blank JSON means no restriction was stored, so this fixed line replaces the
            // list.
            Text(
                text = "تمام روزها و ساعت‌ها",
                style = TextStyle(
                    fontFamily = AppTypography.fontFamily,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.Black,
                    lineHeight = 21.sp
                )
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Advanced settings summary
        val advancedDetails = buildList {
            // A null statusCode never matches the list, so this item is skipped.
            if (statusCode in listOf("101", "201", "301")) add("عدم نمایش موجودی")
            if (!ceiling.isNullOrBlank()) add("تعیین سقف")
            if (hasTimeRange) add("تنظیم بازه زمانی")
        }

        // The settings line is omitted entirely when no setting applies; otherwise items appear in
        // this fixed order joined by " + ".
        if (advancedDetails.isNotEmpty()) {
            Text(
                text = "تنظیمات پیشرفته: : ${advancedDetails.joinToString(" + ")}",
                style = TextStyle(
                    fontFamily = AppTypography.fontFamily,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.Black,
                    lineHeight = 21.sp
                )
            )
        }
    }
}
