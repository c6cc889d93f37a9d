/*
 * Shows a scrollable policy sheet whose body is chosen by the current value of selectedTitle: the
 * title is drawn in bold, then text read from the app's bundled assets is drawn beneath it.
 * Because Content reads selectedTitle.value during composition, changing that state recomposes the
 * sheet and reloads the matching asset text.
 */
package app.affiliate

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller owns all three values, and scrollState keeps the scroll position across
 * recompositions.
 */
class PolicySheetContent(
    val scrollState: ScrollState,
    val context: Context,
    val selectedTitle: MutableState<String>
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = selectedTitle.value, // نمایش عنوان اصلی
                modifier = Modifier.padding(bottom = 8.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // فقط وقتی یکی از دو گزینه خاص بود فایل‌ها رو بخون، وگرنه فقط عنوان
            val displayText = when (selectedTitle.value) {
                "قوانین و شرایط، سیاست حفظ حریم خصوصی" -> {
                    // The privacy text comes first and the terms second, joined by one blank line;
                    // an asset that cannot be opened throws and stops composition.
                    val files = listOf("privacy_policy.txt", "terms_and_conditions.txt")
                    files.joinToString("\n\n") { file ->
                        context.assets.open(file).bufferedReader().use { it.readText() }
                    }
                }

                "درباره ما" -> {
                    context.assets.open("aboutus.txt").bufferedReader().use { it.readText() }
                }

                else -> {
                    "" // اگه گزینه ناشناخته بود چیزی نمی‌نویسه
                }
            }

            Text(
                text = displayText,
                color = Color.DarkGray,
                fontSize = 14.sp
            )
        }
    }
}
