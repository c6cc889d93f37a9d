/*
 * Builds the body of a question-and-answer sheet inside a column: a header row with icon and
 * title, then a divider, then one tappable row per entry of items, with the entry's answer shown
 * beneath it when expanded. Expansion is held in expandedAnswers, keyed by list position. Tapping
 * a row flips that position's entry, and because the map is snapshot state, the content recomposes
 * to show or hide the answer. invoke hands the column scope, composer and change flags to the
 * stored composable lambda.
 */
package app.affiliate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Faq
import app.theme.AppTypography
import icons.ArrowLeftIcon
import icons.MessageQuestionIcon

/**
 * The caller owns both state holders: this content only reads items and writes expandedAnswers, so
 * expansion persists as long as the caller keeps the same map.
 */
internal class SheetContent(
    private val items: State<List<Faq>>,
    private val expandedAnswers: SnapshotStateMap<Int, Boolean>,
) : Function3<ColumnScope, Composer?, Int?, Unit> {

    /**
     * Padding leaves 42dp at the bottom and none at the top, so the header starts flush at the
     * upper edge.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 42.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // contentDescription is null, so accessibility services treat this icon as
                        // decorative and skip it; the same holds for the arrow icon in each row.
                        Icon(
                            imageVector = run {
                                val cacheHolder = MessageQuestionIcon

                                cacheHolder.messageQuestion
                            },
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color(0xFF63C2A3),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(text = "سوالات متداول", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }

                    // Header spacing: a 12dp gap, then a green divider under the title, then 24dp
                    // before the list.
                    Spacer(modifier = Modifier.height(12.dp))

                    HorizontalDivider(color = Color(0xFF4CAF50))
                    Spacer(modifier = Modifier.height(24.dp))

                    // فهرست کانتنت
                    val fontFamily = AppTypography.fontFamily
                    // Reading items.value here subscribes the content to that State, so replacing
                    // the list recomposes the rows. An empty list leaves only the header, the
                    // divider and the spacers.
                    items.value.forEachIndexed { index, item ->
                        Column {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // An absent key counts as false, so the first tap on row 2
                                        // stores expandedAnswers[2] = true and the second stores
                                        // false. Because keys are positions, reordering the list
                                        // leaves each flag with its position, not with its
                                        // question.
                                        expandedAnswers[index] = !(expandedAnswers[index] ?: false)
                                    }
                                    .padding(vertical = 8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {

                                Icon(
                                    imageVector = run {
                                        val cacheHolder = ArrowLeftIcon

                                        cacheHolder.arrowLeft
                                    },
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp),
                                    tint = Color.Gray,
                                )
                                Spacer(modifier = Modifier.width(8.dp))

                                // The question and the answer use the same style, built from the
                                // fontFamily read once before the loop.
                                Text(
                                    text = item.question,
                                    style = TextStyle(
                                        color = Color(0xFF1D1E22),
                                        fontSize = 14.sp,
                                        fontFamily = fontFamily,
                                        fontWeight = FontWeight(400),
                                        textAlign = TextAlign.Right,
                                        lineHeight = 21.sp,
                                    ),
                                )
                            }

                            // Only rows whose flag is true show anything extra; rows with missing
                            // keys behave as collapsed.
                            if (expandedAnswers[index] ?: false) {
                                // An expanded entry whose answer is empty or whitespace shows no
                                // text, so the divider follows the question directly.
                                if (!item.answer.isBlank()) {
                                    Text(
                                        text = item.answer,
                                        modifier = Modifier.padding(start = 28.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
                                        style = TextStyle(
                                            color = Color(0xFF1D1E22),
                                            fontSize = 14.sp,
                                            fontFamily = fontFamily,
                                            fontWeight = FontWeight(400),
                                            textAlign = TextAlign.Right,
                                            lineHeight = 21.sp,
                                        ),
                                    )
                                }
                            }


                            // Every entry, including the last, ends with a 1dp light divider,
                            // whether it is expanded or not.
                            HorizontalDivider(thickness = 1.dp, color = Color(0xFFD5D9E2))
                        }
                    }
                }
    }

    // The composable lambda is compiled to a Function3 taking the composer explicitly.
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int?) {
        // Arguments pass straight to the lambda after an unchecked cast; here changed is a
        // nullable Int, unlike the plain Int taken by the button labels.
        @Suppress("UNCHECKED_CAST")
        (content as Function3<ColumnScope, Composer?, Int?, Unit>).invoke(scope, composer, changed)
    }
}
