/*
 * Hosts a Compose screen backed by a PatternStore over the taiko_studio preferences file. When
 * AppStartup is not yet ready, onCreateView first asks the GameActivity held by ActivityHolder to
 * refresh. It then builds the store and a ComposeView whose content is a ContentLambda given the
 * store, this fragment and the view.
 */
package taiko.virtual.instrument;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import kotlin.jvm.functions.Function2;

import unnamed.ActivityHolder;
import unnamed.AppStartup;
import unnamed.BaseFragment;
import unnamed.ContentLambda;
import unnamed.PatternStore;

public final class StudioFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.getClass();

        // The refresh is skipped when no activity is held.
        if (!AppStartup.ready.get()) {
            ActivityHolder.INSTANCE.getClass();
            GameActivity activity = ActivityHolder.activity;
            if (activity != null) {
                activity.refresh();
            }
        }

        // Patterns persist in a private preferences file that any
        // instance of this screen shares.
        SharedPreferences prefs = requireContext().getSharedPreferences("taiko_studio", Context.MODE_PRIVATE);
        PatternStore store = new PatternStore(prefs);

        ComposeView composeView = new ComposeView(requireContext());
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view detaches, so it survives detach and reattach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);

        ContentLambda content = new ContentLambda(7, store, this, composeView);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-233536194, true, content));

        return composeView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        ActivityHolder.INSTANCE.getClass();
        ActivityHolder.setActive(false);
    }
}
