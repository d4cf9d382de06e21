package taiko.virtual.instrument;

import unnamed.a82;
import unnamed.m72;
import unnamed.r54;
import unnamed.v72;

/**
 * Equality and hash follow the wrapped function, so two adapters of one function compare equal.
 */
public final class Observer implements r54, a82 {

    public final m72 function;

    public Observer(m72 function) {
        this.function = function;
    }

    @Override
    public final v72 a() {
        return this.function;
    }

    @Override
    public final void b(Object p0) {
        this.function.i(p0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any adapter wrapping the same function
        if ((obj instanceof r54) && (obj instanceof a82)) {
            return this.function.equals(((a82) obj).a());
        }
        return false;
    }

    /**
     * Hashes the wrapped function, matching equals.
     */
    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
