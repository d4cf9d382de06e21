package taiko.virtual.instrument;

import unnamed.fl0;
import unnamed.l72;

public final class ViewModelFactoryProvider implements l72 {

    public final fl0 activity;

    public ViewModelFactoryProvider(fl0 activity) {
        this.activity = activity;
    }

    /**
     * Asks the activity on every call; nothing is cached here.
     */
    @Override
    public final Object a() {
        return this.activity.j();
    }
}
