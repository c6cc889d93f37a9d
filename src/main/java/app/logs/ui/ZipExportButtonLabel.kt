/*
 * Provides a fixed "ZIP" text label at 14sp for a button's row content.
 */
package app.logs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object ZipExportButtonLabel {

    @Composable
    operator fun RowScope.invoke() {
        Text("ZIP", fontSize = 14.sp)
    }
}
