/*
 * Inflates the splash layout without attaching it, and finds the progress bar and the version text
 * once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taiko.virtual.instrument.R;

/**
 * View binding of the splash layout: loading progress and the version text.
 */
public final class SplashScreenBinding {
    public final RelativeLayout root;
    public final ProgressBar progressBar;
    public final TextView versionText;

    private SplashScreenBinding(RelativeLayout root) {
        this.root = root;
        this.progressBar = root.findViewById(R.id.progressBar);
        this.versionText = root.findViewById(R.id.versionText);
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // The cast requires the layout's root to be a RelativeLayout, and any other root type
        // fails with ClassCastException.
        return new SplashScreenBinding((RelativeLayout) inflater.inflate(R.layout.splash_screen, container, false));
    }
}
