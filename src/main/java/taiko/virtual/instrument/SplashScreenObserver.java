package taiko.virtual.instrument;

import unnamed.ChangeObserver;
import unnamed.DelegateProvider;
import unnamed.Function1;
import unnamed.FunctionBase;

/**
 * Adapts a Function1 to ChangeObserver. Equality and hash follow the wrapped callback, so two
 * wrappers of one callback compare equal.
 */
public final class SplashScreenObserver
        implements ChangeObserver, DelegateProvider {

    public final Function1 callback;

    public SplashScreenObserver(Function1 callback) {
        callback.getClass();
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object o) {
        callback.invoke(o);
    }

    public final boolean equals(Object other) {
        // Only an object implementing both interfaces can be equal.
        if ((other instanceof ChangeObserver) && (other instanceof DelegateProvider)) {
            FunctionBase otherCallback = ((DelegateProvider) other).getFunctionDelegate();
            return callback.equals(otherCallback);
        }
        return false;
    }

    @Override
    public final FunctionBase getFunctionDelegate() {
        return callback;
    }

    public final int hashCode() {
        return callback.hashCode();
    }
}
