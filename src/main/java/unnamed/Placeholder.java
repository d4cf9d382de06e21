/*
 * Adds nothing of its own to PlaceholderBase, so it behaves exactly like it.
 */
package unnamed;

public class Placeholder extends PlaceholderBase {
}
