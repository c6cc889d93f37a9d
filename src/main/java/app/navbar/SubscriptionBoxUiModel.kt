/*
 * Holds display data for a subscription box; it can carry a vector icon or a drawable resource id.
 */
package app.navbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class SubscriptionBoxUiModel(
    val borderColor: Color,
    val iconVector: ImageVector? = null,   // Material Icons
    val iconRes: Int? = null,   // Drawable Resource
    val title: String,
    val message: String,
    val showButton: Boolean
)
