/*
 * Inflates the settings layout without attaching it to the container. Each setting row is looked
 * up by id once, so the fragment can wire listeners to fields instead of searching the tree again.
 * The lookups are unchecked: a row missing from the layout leaves its field null rather than
 * failing at inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import taiko.virtual.instrument.R;

/**
 * View binding of the settings screen (layout fragment_settings): one clickable row per setting.
 */
public final class FragmentSettingsBinding {
    public final View root;
    public final View feedback;
    public final View contentEncryption;
    public final View rateUs;
    public final View shareApp;
    public final View language;
    public final View extraFeedback;
    public final View extraSetting;
    public final View appVersion;

    private FragmentSettingsBinding(View root) {
        this.root = root;
        this.feedback = root.findViewById(R.id.feedback);
        this.contentEncryption = root.findViewById(R.id.contentEncryption);
        this.rateUs = root.findViewById(R.id.rateUs);
        this.shareApp = root.findViewById(R.id.shareApp);
        this.language = root.findViewById(R.id.language);
        this.extraFeedback = root.findViewById(R.id.extraFeedback);
        this.extraSetting = root.findViewById(R.id.extraSetting);
        this.appVersion = root.findViewById(R.id.appVersion);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false: container only supplies layout parameters, and the fragment's
        // caller attaches root later.
        return new FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, container, false));
    }
}
