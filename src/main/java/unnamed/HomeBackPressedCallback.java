/*
 * A back callback that is enabled from construction and finishes the host activity, so Back on
 * Home closes the activity.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import taiko.virtual.instrument.HomeFragment;

/**
 * Back on Home leaves the program.
 */
public final class HomeBackPressedCallback extends OnBackPressedCallback {
    public final HomeFragment fragment;

    public HomeBackPressedCallback(HomeFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.requireActivity().finish();
    }
}
