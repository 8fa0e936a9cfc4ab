/*
 * WebView that forwards bridge messages to a settable Kotlin callback.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import kotlin.jvm.functions.Function2;

public class AppWebView extends WebView {
    /** Receives each JS-bridge message with the URL of the page that sent it. */
    public Function2<String, String, ?> messageListener;

    public AppWebView(Context context) {
        super(context);
    }

    public void onUrlMessage(String message, String pageUrl) {
        // Messages that arrive before a listener is set are dropped.
        if (messageListener != null) messageListener.invoke(message, pageUrl);
    }
}
