/*
 * Holds a mutable AppWebView reference, null until assigned.
 */
package unnamed;

public class WebMessageHandler {
    public AppWebView webView;
}
