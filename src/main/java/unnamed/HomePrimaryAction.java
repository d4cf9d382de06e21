/*
 * A Kotlin function reference to HomeFragment.openTaiko as a no-argument function. The fragment is
 * bound as receiver at construction; invoke casts it back, calls openTaiko, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import taiko.virtual.instrument.HomeFragment;

/**
 * Home's primary action, bound to HomeFragment.openTaiko.
 */
public final class HomePrimaryAction extends FunctionReferenceImpl implements Function0 {

    public HomePrimaryAction(Object receiver) {
        // The owner class, name and JVM descriptor passed here are what the reference's equals and
        // toString use.
        super(0, receiver, HomeFragment.class, "openTaiko", "openTaiko()V", 0);
    }

    @Override
    public final Object invoke() {
        ((HomeFragment) this.receiver).openTaiko();
        return kotlin.Unit.INSTANCE;
    }
}
