/*
 * Shows the home screen as Compose content and offers two navigation actions, one to the drum
 * screen and one to the studio screen. Each time its view is created, it calls
 * ActivityHolder.setActive(false) and installs a back handler tied to the view lifecycle. The
 * composition lives and ends with the fragment's view lifecycle.
 */
package taiko.virtual.instrument;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ActivityHolder;
import unnamed.Dispatcher;
import unnamed.HomeBackPressedCallback;
import unnamed.SpinnerFragment;

public final class HomeFragment extends SpinnerFragment {

    public static final int STABLE;

    static {
        STABLE = 0;
        new Companion(null);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(requireContext());
        // The composition is disposed when the fragment's view lifecycle is destroyed, rather than
        // when the view is detached from its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1510002722, true, new Dispatcher(this, 11)));
        return composeView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ActivityHolder.setActive(false);
        // Tied to the view lifecycle owner, so the callback is removed with the view and not added
        // twice.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new HomeBackPressedCallback(this));
    }

    /** Home's play action: the drum screen. */
    public final void openTaiko() {
        // The navigation action must exist in the current graph; otherwise navigate throws.
        NavHostFragment.findNavController(this).navigate(R.id.action_home_fragment_to_taiko_fragment);
    }

    /** Home's studio action. */
    public final void openStudio() {
        NavHostFragment.findNavController(this).navigate(R.id.action_home_fragment_to_studio_fragment);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
