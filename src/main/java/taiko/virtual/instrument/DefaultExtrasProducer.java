/*
 * Provides CreationExtras for a ViewModelLazy. The caller's own producer is used when one is given
 * and it returns non-null; otherwise the host activity's default extras are used.
 */
package taiko.virtual.instrument;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.BaseFragment;

public final class DefaultExtrasProducer
        extends Lambda
        implements Function0 {

    public final Function0 extrasProducer;
    public final BaseFragment owner;

    public DefaultExtrasProducer(Function0 extrasProducer, BaseFragment owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Function0 producer = this.extrasProducer;

        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // Reached when no producer was given, as in SplashScreenFragment, or when the producer
        // returned null.
        return this.owner.requireActivity().getDefaultViewModelCreationExtras();
    }
}
