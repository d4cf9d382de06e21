/*
 * Handles back presses for the settings fragment. It pops the navigation back stack, and it
 * finishes the host activity when nothing was popped.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import sound.recorder.widget.ui.fragment.FragmentSettings;

/**
 * Back on the settings screen returns to the screen it was opened from (Home); with nothing to go
 * back to, the activity closes.
 */
public final class SettingsBackCallback extends OnBackPressedCallback {
    public final FragmentSettings fragment;

    public SettingsBackCallback(FragmentSettings fragment) {
        // Passing true registers the callback as enabled, so it receives back presses as soon as
        // it is added.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // A detached fragment has no activity to finish and no nav controller to find, so the
        // press is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        boolean popped;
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
