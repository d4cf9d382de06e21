/*
 * Routes the drum screen's one-argument callbacks by kind. Kind 0 shows a message. Every other
 * kind, not only 1, takes the pad-hit path, which plays a sample and then forwards the hit to the
 * control panel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.SoundPlayUtils;

/**
 * The drum screen's one-argument callbacks, chosen by kind. 0 shows a message event of the view
 * model (eventData) as a toast. 1 is TaikoView's pad-hit listener: it plays the lane's sample.
 */
public final class TaikoFunction implements Function1 {
    public final FragmentTaiko fragment;
    public final int kind;

    public TaikoFunction(FragmentTaiko fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        FragmentTaiko fragment = this.fragment;
        switch (kind) {
            case 0: {
                // A null, an empty string or a value that is not a String is dropped. Nothing is
                // shown once the fragment is detached. A string of spaces still passes.
                if (value instanceof String && !((String) value).isEmpty() && fragment.isAdded()) {
                    fragment.showToast((String) value);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Lane 0..7 plays sample taikoNames[lane] ("taiko1".."taiko8") at the volume set
                // from "volumeAudio". TaikoView has already flashed the pad.
                int lane = ((Number) value).intValue();
                String[] names = fragment.taikoNames;
                if (lane >= 0 && lane < names.length) {
                    SoundPlayUtils.INSTANCE.play(fragment.instrumentKey, names[lane]);
                }
                // While a take runs the panel keeps the hit with its time.
                FragmentTaikoBinding binding = fragment.binding;
                // Without a binding or a control panel, the hit is only played and not recorded.
                if (binding != null && binding.controlPanel != null) {
                    binding.controlPanel.recordTap(lane);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
