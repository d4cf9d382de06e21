/*
 * Supplier whose get returns the value of a DelegateHolder cast to CollectionFlags. The holder is
 * built in the constructor around a new CollectionFlags.
 */
package unnamed;

public final class SingletonSupplier implements Supplier {
    /**
     * The shared instance. The constructor is public, so further instances can still be created.
     */
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public final ValueHolders.DelegateHolder delegate;

    public SingletonSupplier() {
        CollectionFlags flags = new CollectionFlags();
        this.delegate = new ValueHolders.DelegateHolder(flags);
    }

    @Override
    public final Object get() {
        return (CollectionFlags) this.delegate.value;
    }
}
