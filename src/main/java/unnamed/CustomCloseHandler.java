/*
 * Turns custom close on only when the custom_close parameter is exactly "1"; absent or any other
 * value turns it off.
 */
package unnamed;

import java.util.Map;

public final class CustomCloseHandler implements MessageHandler {
    @Override
    public final void handle(Object view, Map params) {
        ((AdWebView) view).setCustomClose("1".equals(params.get("custom_close")));
    }
}
