/*
 * Suspends while the given bottom sheet state animates the sheet open.
 */
package app.ui.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun ShowSheetEffect(sheetState: SheetState) {
    sheetState.show()
}
