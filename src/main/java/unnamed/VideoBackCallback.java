/*
 * Created enabled, so it takes every back press while registered. It first tries to pop the
 * navigation controller's back stack, falls back to the parent fragment manager's back stack, and
 * finishes the activity only when neither had anything to pop.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import sound.recorder.widget.ui.fragment.FragmentVideo;

/**
 * Back on the videos screen returns to the screen it was opened from; with nothing to go back to,
 * the activity closes.
 */
public final class VideoBackCallback extends OnBackPressedCallback {
    public final FragmentVideo fragment;

    public VideoBackCallback(FragmentVideo fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // A press that arrives after the fragment has left its activity does nothing, because
        // requireActivity would throw once the fragment is detached.
        if (!fragment.isAdded()) {
            return;
        }
        boolean popped;
        try {
            popped = NavHostFragment.findNavController(fragment).popBackStack();
        } catch (IllegalStateException notInNavHost) {
            // Not in a navigation graph: a fragment transaction on the back stack is undone.
            popped = fragment.getParentFragmentManager().popBackStackImmediate();
        }
        if (!popped) {
            fragment.requireActivity().finish();
        }
    }
}
