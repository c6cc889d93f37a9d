/*
 * Renders a lazy-list header item: a bold 20 sp dark title, an 8 dp gap, then a smaller gray 12 sp
 * note, stacked top to bottom and start-aligned in a column.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.compose.Casts.unsafeCast

/**
 * List header with a title and a short note below it.
 */
object EmptyStateItem : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The composable lambda is cast to a plain (Composer, Int) function and called at once with
     * the caller's composer and a changed mask of 0, so the incoming changed flags and the
     * LazyItemScope are not used.
     */
    override fun invoke(p1: LazyItemScope, composer: Composer, changed: Int) = unsafeCast<(Composer, Int) -> Unit>(@Composable {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Line height is 1.5 times the font size in both texts (30 over 20 here, 18 over 12 in
            // the note).
            Text(text = "فیلترهای آماده و پرکاربرد", color = Color(0xFF1D1E22), fontSize = 20.sp, fontStyle = androidx.compose.ui.text.font.FontStyle.Normal, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, fontFamily = AppTypography.fontFamily, lineHeight = 30.sp)
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
            Text(text = "نیازی به وارد کردن شماره نیست.", color = Color(0xFF626572), fontSize = 12.sp, fontStyle = androidx.compose.ui.text.font.FontStyle.Normal, fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, fontFamily = AppTypography.fontFamily, lineHeight = 18.sp)
        }
    })(composer, 0)
}
