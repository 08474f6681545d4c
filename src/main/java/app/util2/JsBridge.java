/*
 * Base for objects exposed to a WebView's JavaScript under the name a subclass returns. callJs
 * runs a script string in a WebView on the main thread: from another thread it posts the work
 * through EventDispatcher, and on the main thread it runs it at once.
 */
package app.util2;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public abstract class JsBridge {
    public abstract String getJsInteractionName();
    public void callJs(WebView webView, final String data){
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            EventDispatcher.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    callJsInternal(webView, data);
                }
            });
        } else {
            callJsInternal(webView, data);
        }

    }
    private void callJsInternal(WebView webView, final String data){
        webView.evaluateJavascript(data, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleValue();
            }

            public void handleValue() {
            }
        });

    }
}
