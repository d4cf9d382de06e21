/*
 * A ValueHolder that also answers isChecked.
 */
package unnamed;

public interface Selectable extends ValueHolder {
    boolean isChecked();
}
