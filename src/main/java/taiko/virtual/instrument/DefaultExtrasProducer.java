package taiko.virtual.instrument;

import unnamed.ActionCallback;
import unnamed.BaseFragment;
import unnamed.LambdaBase;
import unnamed.ViewModelExtras;

/**
 * Supplies view model creation extras. A given producer wins when it returns non-null; otherwise
 * the activity's defaults are used.
 */
public final class DefaultExtrasProducer
        extends LambdaBase
        implements ActionCallback {

    public final ActionCallback extrasProducer;
    public final BaseFragment owner;

    public DefaultExtrasProducer(ActionCallback extrasProducer, BaseFragment owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ActionCallback producer = this.extrasProducer;

        // With a null producer, as SplashScreenFragment passes, the activity's defaults are always
        // used.
        if (producer != null) {
            ViewModelExtras extras = (ViewModelExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        ViewModelExtras extras = this.owner.requireActivity().getDefaultViewModelCreationExtras();
        return extras;
    }
}
