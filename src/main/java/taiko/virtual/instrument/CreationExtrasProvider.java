package taiko.virtual.instrument;

import unnamed.fl0;
import unnamed.l72;
import unnamed.xy0;

/**
 * A non-null producer result wins. GameActivity passes a null producer, so there a() always
 * returns activity.d().
 */
public final class CreationExtrasProvider implements l72 {

    public final l72 extrasProducer;
    public final fl0 activity;

    public CreationExtrasProvider(l72 extrasProducer, fl0 activity) {
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        xy0 extras;
        l72 producer = this.extrasProducer;
        // Fall back to the activity's extras when no producer gives any
        return (producer == null || (extras = (xy0) producer.a()) == null) ? this.activity.d() : extras;
    }
}
