package taiko.virtual.instrument;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityHolder;
import unnamed.AppFragment;
import unnamed.ComposeView;
import unnamed.CompositionStrategies;
import unnamed.ContentLambda;
import unnamed.PatternStore;
import unnamed.ReentrantDelegate;

public final class StudioFragment extends AppFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        inflater.getClass();

        // When app state is not ready, the held activity's pending state is applied before the UI
        // is built. This step is skipped when no activity is held.
        if (!getAppState().isReady()) {
            ActivityHolder.INSTANCE.getClass();
            GameActivity activity = ActivityHolder.activity;
            if (activity != null) {
                activity.applyState(activity.getPendingState());
            }
        }

        // Patterns persist in a private preferences file (mode 0 is MODE_PRIVATE) that any
        // instance of this screen shares.
        SharedPreferences prefs = requireContext().getSharedPreferences("taiko_studio", 0);
        PatternStore store = new PatternStore(prefs);

        ComposeView composeView = new ComposeView(requireContext(), null, 0, 6, null);
        composeView.setViewCompositionStrategy(CompositionStrategies.LIFECYCLE_BOUND);

        ContentLambda content = new ContentLambda(7, store, this, composeView);
        composeView.setContent(new ReentrantDelegate(-233536194, true, content));

        return composeView;
    }

    @Override
    public void onViewCreated(View view) {
        view.getClass();
        ActivityHolder.INSTANCE.getClass();
        ActivityHolder.setActive(false);
    }
}
