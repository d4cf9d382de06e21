package taiko.virtual.instrument;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseFragment;
import unnamed.Dispatcher;
import unnamed.GameActivityHolder;
import unnamed.HomeBackPressedCallback;
import unnamed.bm0;
import unnamed.e51;
import unnamed.ex6;
import unnamed.ln0;

public final class HomeFragment extends BaseFragment {

    public static final int STABLE;

    static {
        STABLE = 0;
        new Companion(null);
    }

    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup container) {
        ln0 composeView = new ln0(U(), null, 0, 6, null);
        composeView.setViewCompositionStrategy(ex6.b);
        composeView.setContent(new bm0(-1510002722, true, new Dispatcher(this, 11)));
        return composeView;
    }

    @Override
    public final void O(View view) {
        // Every time this view is set up, the home screen marks no instrument as active.
        GameActivityHolder.setInstrumentActive(false);
        // Back presses while this screen is shown go to HomeBackPressedCallback.
        T().b().a(new HomeBackPressedCallback(this), t());
    }

    public static final class Companion {
        public Companion(e51 marker) {
            this();
        }

        private Companion() {
        }
    }
}
