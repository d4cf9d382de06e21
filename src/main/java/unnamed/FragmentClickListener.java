/*
 * Routes a click by kind. Kinds 4 and 5 cast the target to a fragment and, if it is still added,
 * hand the press to the activity's OnBackPressedDispatcher, so the registered back callbacks run
 * exactly as on a Back press. Any other kind does nothing.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import taiko.virtual.instrument.FragmentTaiko;

/**
 * Click listeners of fragments, chosen by kind. 4 is the drum screen's menu button: it leaves the
 * screen the way Back does (TaikoBackPressedCallback). 5 is the videos screen's back button, which
 * does the same through VideoBackCallback.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                // Kind 4 needs a FragmentTaiko target or the cast throws; kind 5 accepts any
                // Fragment.
                FragmentTaiko fragment = (FragmentTaiko) target;
                // requireActivity throws once the fragment is detached, so a click arriving after
                // removal is ignored here.
                if (fragment.isAdded()) {
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 5: {
                Fragment fragment = (Fragment) target;
                if (fragment.isAdded()) {
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            default:
                break;
        }
    }
}
