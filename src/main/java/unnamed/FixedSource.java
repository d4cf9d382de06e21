/*
 * Wraps one SourceItem, always reports itself as disabled, and returns that same item from
 * getDelegate.
 */
package unnamed;

public final class FixedSource implements Source {
    public final SourceItem delegate;

    public FixedSource(SourceItem delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final SourceItem getDelegate() {
        return this.delegate;
    }
}
