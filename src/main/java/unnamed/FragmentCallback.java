/*
 * Receives a new volume as a boxed number, stores it on the drum fragment as a float, and calls
 * applyVolume so the change takes effect; invoke does not branch on kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import taiko.virtual.instrument.FragmentTaiko;

/** Kind 2: the drum screen's instrument volume changed (volume dialog); the pads play at it. */
public final class FragmentCallback implements Function1 {
    public final FragmentTaiko fragment;
    public final int kind;

    public FragmentCallback(FragmentTaiko fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Going through Number accepts Float, Double or Integer alike; a value that is not a
        // number throws ClassCastException.
        fragment.volume = ((Number) value).floatValue();
        fragment.applyVolume();
        return Unit.INSTANCE;
    }
}
