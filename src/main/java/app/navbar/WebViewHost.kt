package app.navbar

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppTypography

object WebViewHost {
    /**
     * The page at [text] in a WebView, with a spinner while it loads and WebViewErrorClient's
     * message when it fails; back runs [onBack]. [modifier], when given, is shown above the page.
     */
    @Composable
    fun WebPage(text: String, modifier: String?, onBack: () -> Unit) {
        BackHandler(onBack = onBack)
        val isLoading = remember { mutableStateOf(true) }
        val hasError = remember { mutableStateOf(false) }
        val errorMessage = remember { mutableStateOf("") }
        Box(Modifier.fillMaxSize()) {
            AndroidView(
                factory = { WebView(it).apply { webViewClient = WebViewErrorClient(isLoading, hasError, errorMessage); loadUrl(text) } },
                modifier = Modifier.fillMaxSize(),
            )
            if (modifier != null) Text(modifier, Modifier.align(Alignment.TopCenter), fontFamily = AppTypography.fontFamily)
            if (isLoading.value) CircularProgressIndicator(Modifier.align(Alignment.Center))
            if (hasError.value) Text(errorMessage.value, Modifier.align(Alignment.Center), fontFamily = AppTypography.fontFamily)
        }
    }
}
