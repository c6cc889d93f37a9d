package app.touchpoints

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.Casts.unsafeCast

object TouchpointList {
    /** Draws the summary rows that buildTabs made, one under another on a white card. */
    @Composable
    fun renderList(items: List<*>) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 4.dp)
        ) {
            items.forEachIndexed { index, row ->
                if (index > 0) HorizontalDivider(thickness = 1.dp, color = Color(0xFFD5D9E2))
                Column(Modifier.padding(vertical = 12.dp)) { unsafeCast<@Composable () -> Unit>(row)() }
            }
        }
    }
}
