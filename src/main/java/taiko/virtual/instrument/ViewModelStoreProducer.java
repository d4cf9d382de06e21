package taiko.virtual.instrument;

import unnamed.ActionCallback;
import unnamed.BaseFragment;
import unnamed.LambdaBase;

/**
 * Supplies the host activity's ViewModelStore, so view models are shared with the activity.
 */
public final class ViewModelStoreProducer
        extends LambdaBase
        implements ActionCallback {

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
