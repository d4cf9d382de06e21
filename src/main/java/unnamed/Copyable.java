/*
 * Makes clone return whatever newCopy builds, with no field copy by Object.clone.
 */
package unnamed;

public abstract class Copyable implements Cloneable {

    public abstract BaseSchema newCopy();

    @Override
    public Object clone() {
        return newCopy();
    }
}
