/*
 * Draws the body of a support bottom sheet as a padded column: a non-clickable header row, then
 * two tappable option rows, with dividers between them. The sheet's open flag lives in a
 * MutableState owned by the caller. The first option writes false into that flag, while the second
 * only forwards the tap to the onChatClick callback. Because invoke is an extension on
 * ColumnScope, the content can only be drawn from inside a column scope.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.ChatIcon
import icons.MessageQuestionIcon

/**
 * Content of the support modal bottom sheet.
 */
class ModalSheetContent(
    private val isOpen: MutableState<Boolean>,
    private val onChatClick: () -> Unit
) {
    /**
     * Because this is an operator extension, code inside a ColumnScope can draw the content by
     * calling an instance like a function. The outer Column still applies its own 16dp padding and
     * start alignment rather than relying on the caller's layout.
     */
    @Composable
    public operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The header row has no click modifier, so taps on the title or its icon do nothing.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = MessageQuestionIcon.messageQuestion,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF50C7A8)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // A bold 18sp title makes the header stand out from the 16sp option labels below
                // it.
                Text("پشتیبانی", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            // Each divider gets 12dp of space above it and 18dp below it, and the same pattern
            // repeats after the first option.
            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(color = Color(0xFF4CAF50))
            Spacer(modifier = Modifier.height(18.dp))
            // This is the only place isOpen is written: tapping anywhere across the full-width row
            // sets it to false and triggers no other action.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { isOpen.value = false },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = MessageQuestionIcon.messageQuestion,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF626572)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text("سوالات متداول", color = Color.Black, fontSize = 16.sp)
            }
            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(color = Color(0xFFD5D9E2))
            Spacer(modifier = Modifier.height(18.dp))
            // This row only calls onChatClick and never touches isOpen, so whether the sheet
            // closes after the tap depends entirely on that callback.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onChatClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ChatIcon.chat,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF626572)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text("شروع چت آنلاین", color = Color.Black, fontSize = 16.sp)
            }
        }
    }
}
