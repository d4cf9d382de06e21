package unnamed;

import j$.util.Set$_CC;
import j$.util.Spliterator$Wrapper;

import java.util.Collection;
import java.util.Set;
import java.util.Spliterator;

/**
 * Set over a collection that also implements {@link j$.util.Set}, including its default spliterator.
 */
public final class SetWrapper2 extends CollectionSet implements Set, j$.util.Set {
    public SetWrapper2(Collection wrappedCollection) {
        super(wrappedCollection);
    }

    @Override
    public j$.util.Spliterator spliterator_2() {
        // Uses the default j$ Set spliterator over this set.
        return Set$_CC.$default$spliterator(this);
    }

    @Override
    public Spliterator spliterator() {
        // Converts the j$ spliterator so java.util callers traverse the same elements as j$
        // callers.
        return Spliterator$Wrapper.convert(spliterator_2());
    }
}
