/*
 * Builds and throws an error naming the expected token, the index and the actual character; it
 * never returns.
 */
package unnamed;

public class JsonSyntaxHelper extends SyntaxHelperBase {
    public static final void expectCharAt(int index, String text, String expected) {
        throw new IllegalArgumentException("Expected " + expected + " at index " + index + ", but was '" + text.charAt(index) + "'");
    }
}
