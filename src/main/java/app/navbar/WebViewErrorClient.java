/*
 * WebViewClient that mirrors page loading into three Compose states: a loading flag, an error flag
 * and an error message. A page start sets loading and clears the error, and a finish clears
 * loading. An SSL error or a main-frame load error clears loading, sets the error and picks a
 * message to show.
 */
package app.navbar;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class WebViewErrorClient extends WebViewClient {
    public final MutableState isLoading;
    public final MutableState hasError;
    public final MutableState errorMessage;

    public WebViewErrorClient(MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.isLoading = mutableState;
        this.hasError = mutableState2;
        this.errorMessage = mutableState3;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load every URL itself, in place.
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.isLoading.setValue(true);
        this.hasError.setValue(false);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.isLoading.setValue(false);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        this.isLoading.setValue(false);
        this.hasError.setValue(true);
        this.errorMessage.setValue("خطای امنیتی SSL");
        // Cancelling the handler stops the load rather than going on past the certificate error. A
        // null handler is skipped.
        if (handler != null) {
            handler.cancel();
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Null requests and subresource failures are ignored, so a failed image or script does not
        // flip the error state.
        if (request != null && request.isForMainFrame()) {
            this.isLoading.setValue(false);
            this.hasError.setValue(true);
            Integer num = error != null ? error.getErrorCode() : null;
            String str = "خطا در بارگذاری صفحه";
            // These are WebViewClient error constants: -2 is host lookup, -6 is connect, -8 is
            // timeout and -15 is too many requests. A null error or any other code keeps the
            // generic message.
            if (num == null || num.intValue() != -2) {
                if (num == null || num.intValue() != -6) {
                    if (num == null || num.intValue() != -8) {
                        if (num == null || num.intValue() != -15) {
                            str = "خطا در بارگذاری صفحه";
                        } else {
                            str = "درخواست\u200cهای زیادی ارسال شده";
                        }
                    } else {
                        str = "زمان اتصال به پایان رسید";
                    }
                } else {
                    str = "خطا در اتصال به سرور";
                }
            } else {
                str = "اتصال اینترنت برقرار نیست";
            }
            this.errorMessage.setValue(str);
        }
    }
}
