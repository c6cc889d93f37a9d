package startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.Casts.unsafeCast
import app.emoji.reader.BetaExpiryNotice
import app.startup3.LoginViewModel
import app.startup3.StartupUiState
import app.theme.AppTheme
import app.ui.StateContent

object StartupContent {
    /**
     * The activity's root: the start router (StateContent kind 2) with the start screen's view
     * model, in the app's theme, and the beta-expiry notice over it.
     */
    val content: @Composable () -> Unit = {
        AppTheme {
            val viewModel: LoginViewModel = viewModel()
            val state by viewModel.uiStateFlow.collectAsState()
            val router = remember(viewModel) { StateContent(viewModel, 2) }
            unsafeCast<@Composable (StartupUiState) -> Unit>(router)(state)
            BetaExpiryNotice()
        }
    }
}
