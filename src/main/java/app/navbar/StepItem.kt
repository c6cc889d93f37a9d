/*
 * Pairs the icon and title that one step tab shows.
 */
package app.navbar

import androidx.compose.ui.graphics.vector.ImageVector

data class StepItem(
  val icon: ImageVector,
  val title: String
)
