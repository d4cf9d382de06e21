/*
 * Returns the host activity's ViewModelStore for a ViewModelLazy. The view model then lives as
 * long as the activity's store and is shared with any other owner reading that store.
 */
package taiko.virtual.instrument;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.BaseFragment;

public final class ViewModelStoreProducer
        extends Lambda
        implements Function0 {

    public final BaseFragment owner;

    public ViewModelStoreProducer(BaseFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.requireActivity().getViewModelStore();
    }
}
