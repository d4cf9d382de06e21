/*
 * INSTANCE carries no state; callers read the plain static fragment field directly and must handle
 * null before onViewCreated and after onDestroy.
 */
package unnamed;

import taiko.virtual.instrument.FragmentTaiko;

/**
 * The drum screen while its view is set up; FragmentTaiko sets it in onViewCreated and clears it
 * in onDestroy.
 */
public final class InstrumentFragmentHolder {
    public static final InstrumentFragmentHolder INSTANCE = new InstrumentFragmentHolder();
    public static FragmentTaiko fragment;

    private InstrumentFragmentHolder() {
    }
}
