/*
 * Marker interface that adds nothing beyond what pk4 declares.
 */
package unnamed;

public interface Contract extends pk4 {
}
