/*
 * Shows the edit vector icon at 16dp in grey, centered inside a 20dp clickable box, so the tap
 * area is slightly larger than the drawn icon. Each tap calls onClick.
 */
package app.ui.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import icons.EditIcon

@Composable
fun EditIconContent(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(20.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = EditIcon.edit,
            contentDescription = "Edit",
            modifier = Modifier.size(16.dp),
            tint = Color(0xFFAFB1BA),
        )
    }
}
