package app.navbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The main screen's tabs, in bar order. Add has no tab of its own: its slot holds the add button,
 * and choosing it starts the add-rule flow.
 */
enum class MainTab(val icon: ImageVector, val label: String) {
    Rules(Icons.AutoMirrored.Filled.List, "فیلترها"),
    Logs(Icons.Filled.Email, "پیام‌ها"),
    Add(Icons.Filled.Add, "افزودن"),
    Subscription(Icons.Filled.Star, "اشتراک"),
    Profile(Icons.Filled.Person, "پروفایل"),
}
