/*
 * Wraps a Material 3 ModalBottomSheet in one composable entry point: callers pass the texts,
 * button labels, callbacks and a body slot, and show forwards them to SheetContent, which builds
 * everything inside the sheet. A swipe-down or a scrim tap reaches the caller only through
 * onDismiss. The two buttons reach the caller through secondaryAction and primaryAction. The sheet
 * does not hide itself, so the caller decides when to stop composing it.
 */
package app.navbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.ActionCallback
import app.ui.ResultLambda
import icons.ResidIcon

object ModalSheet {
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    fun show(
        description: String, title: String, vector: ImageVector = ResidIcon.resid,
        primaryLabel: String = "تایید",
        secondaryLabel: String = "انصراف",
        primaryEnabled: Boolean,
        onDismiss: () -> Unit,
        secondaryAction: ActionCallback,
        primaryAction: ResultLambda,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // Passing true skips the partially expanded state, so the sheet opens fully expanded and
        // has no half-height resting position.
        val sheetState = rememberModalBottomSheetState(true)
        // The white container matches the white background that SheetContent paints, so no other
        // colour shows at the sheet edges.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState, containerColor = Color.White,
            content = {
                SheetContent(
                    title = title,
                    description = description,
                    secondaryAction = secondaryAction,
                    primaryAction = primaryAction,
                    primaryEnabled = primaryEnabled,
                    secondaryLabel = secondaryLabel,
                    primaryLabel = primaryLabel,
                    content = content
                )
            })
    }
}
