/*
 * Suspends while the sheet state opens the bottom sheet with show.
 */
package app.ui.sheet

import androidx.compose.material3.SheetState

suspend fun SheetState.ShowSheetEffect2() {
    show()
}
