/*
 * Callable that checks the client's delegate is initialized, queries it with the request key and
 * wraps the answer in a QueryResult.
 */
package unnamed;

import j$.util.Objects;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {

  public final QueryRequest request;
  public final ClientHolder client;

  public ResultCallable(ClientHolder client, QueryRequest request) {
    this.request = request;
    Objects.requireNonNull(client);
    this.client = client;
  }

  @Override
  public final Object call() {
    ClientHolder client = this.client;
    client.delegate.checkInitialized();
    return new QueryResult(client.delegate.query(request.key));
  }
}
