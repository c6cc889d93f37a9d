package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/** The test SMS that creating the rule sends, as the recipient will read it. */
@Composable
fun SMSModal(selectedRuleTitle: String, showDialog: MutableState<Boolean>) {
    Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp)) {
        Text(selectedRuleTitle, fontFamily = AppTypography.fontFamily, fontSize = 14.sp, color = Color(0xFF797D8D))
        Text("پیام تست رسید :)", fontFamily = AppTypography.fontFamily, fontSize = 16.sp, color = Color(0xFF1D1E22))
        TextButton(onClick = { showDialog.value = false }) { Text("تایید", fontFamily = AppTypography.fontFamily) }
    }
}
