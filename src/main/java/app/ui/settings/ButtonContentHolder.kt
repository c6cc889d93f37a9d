package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The intro buttons' contents: the next-page arrow and the start label.
 */
internal object ButtonContentHolder {
    val nextButtonContent: @Composable RowScope.() -> Unit = { with(BackIconButtonLambda) { invoke() } }
    val startButtonContent: @Composable RowScope.() -> Unit = { with(ButtonLabelLambda) { invoke() } }
}
