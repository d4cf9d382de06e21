/*
 * Adapts a Kotlin Function1 to a LiveData Observer that passes each new value to the function.
 * equals and hashCode depend only on the wrapped function, so two adapters around the same
 * function count as the same observer for LiveData.
 */
package taiko.virtual.instrument;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class Observer implements androidx.lifecycle.Observer, FunctionAdapter {

    public final Function1 function;

    public Observer(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any adapter wrapping the same function
        if ((obj instanceof androidx.lifecycle.Observer) && (obj instanceof FunctionAdapter)) {
            // Compares the wrapped functions, so equality depends on the function's own equals.
            return this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
