/*
 * Builds a connect request carrying this app's package name, mode 2 and a nested topic request of
 * type 2 for the given topic, then hands it to a new ServiceClient. The client's lock and
 * connectRequested flag let checkAvailabilityAndConnect run at most once for that client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientConnector {
    public final Context context;
    public final Looper looper;

    public ClientConnector(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void connect(String subscriptionTopic) {
        // Each write to a builder's instance comes right after ensureMutable on that same builder,
        // and any new setter should keep that pairing.
        MessageBuilder createdPayload = ConnectRequest.newBuilder();
        String packageName = this.context.getPackageName();
        createdPayload.ensureMutable();
        ((ConnectRequest) createdPayload.instance).setPackageName(packageName);
        createdPayload.ensureMutable();
        ((ConnectRequest) createdPayload.instance).setMode(2);

        MessageBuilder selector = TopicRequest.newBuilder();
        selector.ensureMutable();
        ((TopicRequest) selector.instance).setTopic(subscriptionTopic);
        selector.ensureMutable();
        ((TopicRequest) selector.instance).setType(2);
        createdPayload.ensureMutable();
        ((ConnectRequest) createdPayload.instance).setTopicRequest((TopicRequest) selector.build());
        ConnectRequest request = (ConnectRequest) createdPayload.build();

        ServiceClient client = new ServiceClient(this.context, this.looper, request);
        synchronized (client.lock) {
            if (!client.connectRequested) {
                client.connectRequested = true;
                client.connection.checkAvailabilityAndConnect();
            }
        }
    }
}
