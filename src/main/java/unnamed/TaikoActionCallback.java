/*
 * Dispatches the drum screen's no-argument callbacks by kind through one switch. Kinds 0 and 1
 * share the permission branch and return Unit. Every other kind, not only 2, falls to the default
 * branch and returns a view or null, so the result's type depends on kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import taiko.virtual.instrument.FragmentTaiko;

/**
 * The drum screen's no-argument callbacks for its control panel, chosen by kind. 0 and 1 ask for
 * the RECORD_AUDIO permission (recording with the mic, and the panel's other audio capture); the
 * answer arrives in MultiCallbackHandler kind 17. 2 returns the view a tutorial video is anchored
 * to: the drum view, or null once the screen's view is gone.
 */
public final class TaikoActionCallback implements Function0 {
    public final FragmentTaiko fragment;
    public final int kind;

    public TaikoActionCallback(FragmentTaiko fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        FragmentTaiko fragment = this.fragment;
        switch (kind) {
            case 0:
            case 1:
                // The launch returns at once. The grant or denial is delivered later through the
                // launcher's registered callback.
                fragment.resultLauncher.launch("android.permission.RECORD_AUDIO");
                return Unit.INSTANCE;
            default: {
                FragmentTaikoBinding binding = fragment.binding;
                return binding != null ? binding.taikoView : null;
            }
        }
    }
}
