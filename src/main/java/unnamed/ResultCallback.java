/*
 * Single-method callback handed a ResultPayload along with the ResultSource that produced it.
 */
package unnamed;

public interface ResultCallback {

    void onResult(ResultSource source, ResultPayload payload);
}
