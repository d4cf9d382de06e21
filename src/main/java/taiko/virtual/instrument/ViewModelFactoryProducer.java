package taiko.virtual.instrument;

import unnamed.ActionCallback;
import unnamed.BaseFragment;
import unnamed.LambdaBase;
import unnamed.ViewModelFactory;

/**
 * Uses the activity's default factory to match the activity-scoped store.
 */
public final class ViewModelFactoryProducer
        extends LambdaBase
        implements ActionCallback {

    public final BaseFragment owner;

    public ViewModelFactoryProducer(BaseFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelFactory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
        return factory;
    }
}
