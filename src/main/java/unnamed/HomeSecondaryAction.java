package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import taiko.virtual.instrument.HomeFragment;

/**
 * Home's secondary action, bound to HomeFragment.openStudio.
 */
public final class HomeSecondaryAction extends FunctionReferenceImpl implements Function0 {

    public HomeSecondaryAction(Object receiver) {
        super(0, receiver, HomeFragment.class, "openStudio", "openStudio()V", 0);
    }

    @Override
    public final Object invoke() {
        ((HomeFragment) this.receiver).openStudio();
        return kotlin.Unit.INSTANCE;
    }
}
