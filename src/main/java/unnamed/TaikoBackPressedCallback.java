/*
 * Back handler, enabled from construction, that pops the fragment's navigation back stack. When
 * nothing was popped, it finishes the activity.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import taiko.virtual.instrument.FragmentTaiko;

/**
 * Back on the drum screen returns to the screen it was opened from (Home); with nothing to go back
 * to, the activity closes.
 */
public final class TaikoBackPressedCallback extends OnBackPressedCallback {
    public final FragmentTaiko fragment;

    public TaikoBackPressedCallback(FragmentTaiko fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        if (!fragment.isAdded()) {
            return;
        }
        boolean popped;
        // findNavController throws IllegalStateException when the fragment has no NavController.
        // That case is treated like an empty back stack, so the activity finishes.
        try {
            popped = NavHostFragment.findNavController(fragment).popBackStack();
        } catch (IllegalStateException notInNavHost) {
            popped = false;
        }
        if (!popped) {
            fragment.requireActivity().finish();
        }
    }
}
