/*
 * Async step that stores the server response in the shared request state. It forwards the response
 * to the processor only when every adapter name across all ad configs contains the first-party
 * renderer marker and at least one name exists; otherwise it returns the empty future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;

public final class RendererCheckCallback implements AsyncTransform {
    public final RequestState state;
    public final ResponseProcessor listener;

    public RendererCheckCallback(AdRequestTask parent, RequestState state, ResponseProcessor listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        ServerResponse response = (ServerResponse) obj;
        // This is stored before the check, so the state holds the response even when the result is
        // empty.
        this.state.response = response;
        boolean firstPartyRenderer = false;
        Iterator it = response.body.adConfigs.iterator();
        while (true) {
            if (it.hasNext()) {
                Iterator names = ((AdConfig) it.next()).adapterNames.iterator();
                while (names.hasNext()) {
                    // Any renderer that is not first-party ends the check
                    if (!((String) names.next()).contains("FirstPartyRenderer")) {
                        return CompletedFutures.EMPTY;
                    }
                    firstPartyRenderer = true;
                }
            } else {
                // With names [FirstPartyRenderer, Other], the loop already returned EMPTY at
                // Other. An empty config list, or one with no names, reaches here with the flag
                // false.
                if (firstPartyRenderer) {
                    return this.listener.process(ArgChecks.immediateFuture(response));
                }
                return CompletedFutures.EMPTY;
            }
        }
    }
}
