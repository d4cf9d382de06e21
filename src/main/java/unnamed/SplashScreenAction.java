/*
 * Observes the splash's loading data. Kind 0 writes each progress value to the progress bar, and
 * any other kind navigates to Home when it receives true.
 */
package unnamed;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import taiko.virtual.instrument.R;
import taiko.virtual.instrument.SplashScreenFragment;

/**
 * The splash's observers: 0 shows the loading progress, 1 hands over to Home once loading is
 * done.
 */
public final class SplashScreenAction implements Function1 {
    public final SplashScreenFragment fragment;
    public final int kind;

    public SplashScreenAction(SplashScreenFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        SplashScreenBinding binding = fragment.binding;
        // A null binding means the splash has no view, so both kinds do nothing then.
        if (kind == 0) {
            if (binding != null) {
                // The value must be a non-null Integer. For example, with a maximum of 100, the
                // value 40 fills 40 percent of the bar.
                binding.progressBar.setProgress((Integer) value);
            }
        } else if (Boolean.TRUE.equals(value) && binding != null) {
            // Only Boolean.TRUE navigates. False and null are ignored, so the splash stays until
            // loading reports that it is done.
            NavHostFragment.findNavController(fragment).navigate(R.id.action_splash_fragment_to_home_fragment);
        }
        return Unit.INSTANCE;
    }
}
