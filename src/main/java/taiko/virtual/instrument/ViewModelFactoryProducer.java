/*
 * Returns the host activity's default ViewModel factory when a ViewModelLazy asks for one, so view
 * models resolved through it are built by the activity's factory.
 */
package taiko.virtual.instrument;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.BaseFragment;

public final class ViewModelFactoryProducer
        extends Lambda
        implements Function0 {

    public final BaseFragment owner;

    public ViewModelFactoryProducer(BaseFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
