/*
 * Decides whether an interstitial comes before a list action on the drum screen. It reads the view
 * model's opened flag for the place and wraps the action in a TaskDispatcher. That dispatcher is
 * handed to the activity's showInterstitial. Without a current activity it runs directly, so the
 * action still happens.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.GameActivity;

/**
 * The drum screen's ad gate for the control panel's lists ("music" and "list_record"): an
 * interstitial first, unless the user is premium or the list was already opened after its ad,
 * then TaskDispatcher kind 5 runs the action and marks the list as opened.
 */
public final class TaikoAdRequestListener {
    public final FragmentTaiko fragment;

    public TaikoAdRequestListener(FragmentTaiko fragment) {
        this.fragment = fragment;
    }

    public final void request(String place, Function0 action) {
        // A detached fragment drops the request entirely, so neither the ad nor the action runs.
        if (!fragment.isAdded()) {
            return;
        }
        InstrumentViewModel viewModel = fragment.getViewModel();
        // Only "music" and "list_record" have a flag. Any other place counts as not opened and is
        // gated unless the user is premium.
        boolean opened = "music".equals(place) ? viewModel.musicOpened
                : "list_record".equals(place) && viewModel.recordListOpened;
        TaskDispatcher next = new TaskDispatcher(5, fragment, action, place);
        GameActivity activity = ActivityHolder.activity;
        if (activity == null) {
            next.invoke();
            return;
        }
        // A forced call shows no ad and runs next at once.
        activity.showInterstitial(viewModel.isPremium() || opened, next);
    }
}
