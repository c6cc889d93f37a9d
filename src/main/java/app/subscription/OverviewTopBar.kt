package app.subscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import icons.ArrowLeftIcon

/** The plans screen's bar: title and subtitle, and a back arrow. */
@Composable
fun OverviewTopBar(title: String, subTitle: String, onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(title, color = Color(0xFF34363D), fontSize = 16.sp, fontWeight = FontWeight(700), fontFamily = AppTypography.fontFamily)
            Text(subTitle, color = Color(0xFF797D8D), fontSize = 12.sp, fontFamily = AppTypography.fontFamily)
        }
        Icon(
            ArrowLeftIcon.arrowLeft, contentDescription = "بازگشت", tint = Color(0xFF34363D),
            modifier = Modifier.size(24.dp).clickable(onClick = onBack)
        )
    }
}
