package taiko.virtual.instrument;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/**
 * A non-null producer result wins. GameActivity passes a null producer, so there a() always
 * returns activity.getDefaultViewModelCreationExtras().
 */
public final class CreationExtrasProvider implements Function0 {

    public final Function0 extrasProducer;
    public final ComponentActivity activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        // Fall back to the activity's extras when no producer gives any
        return (producer == null || (extras = (CreationExtras) producer.invoke()) == null) ? this.activity.getDefaultViewModelCreationExtras() : extras;
    }
}
