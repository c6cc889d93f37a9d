package app.ui

import android.webkit.WebView
import androidx.compose.runtime.MutableState

// handlerId 0 hides the success dialog held in state; any other id treats state as the WebView and goes back in it
class DismissOrBackAction(
    private val onDismiss: () -> Unit,
    private val state: MutableState<*>,
    private val handlerId: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (handlerId == 0) {
            (state as MutableState<Boolean>).value = false
            onDismiss()
        } else {
            // Back steps through the WebView's history while it has any; only with no history, or
            // no WebView held, does the screen dismiss.
            val current = state.value as WebView?
            if (current != null && current.canGoBack()) {
                val webView = state.value as WebView?
                if (webView != null) {
                    webView.goBack()
                }
            } else {
                onDismiss()
            }
        }
    }
}
