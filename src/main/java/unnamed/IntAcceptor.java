/*
 * Single-method test over an int: accepts answers true or false for a value.
 */
package unnamed;

public interface IntAcceptor {
    boolean accepts(int value);
}
