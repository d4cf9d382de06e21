/*
 * Lets a Kotlin one-argument function act as a LiveData observer: onChanged hands each value
 * straight to the wrapped callback.
 */
package taiko.virtual.instrument;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Adapts a Function1 to Observer. Equality and hash follow the wrapped callback, so two
 * wrappers of one callback compare equal.
 */
public final class SplashScreenObserver
        implements Observer, FunctionAdapter {

    public final Function1 callback;

    public SplashScreenObserver(Function1 callback) {
        callback.getClass();
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object o) {
        callback.invoke(o);
    }

    /**
     * Matches only objects that are both Observer and FunctionAdapter, comparing their delegates.
     * hashCode uses the same callback, so equal wrappers hash alike.
     */
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            Function otherCallback = ((FunctionAdapter) other).getFunctionDelegate();
            return callback.equals(otherCallback);
        }
        return false;
    }

    @Override
    public final Function getFunctionDelegate() {
        return callback;
    }

    public final int hashCode() {
        return callback.hashCode();
    }
}
