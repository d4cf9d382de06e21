/*
 * Sends a click on one of HomeActivity's buttons by the kind fixed at construction: kind 0 starts
 * the drum screen for a result, and any other kind finishes the home activity.
 */
package base;

import android.content.Intent;
import android.view.View;

import taiko.virtual.instrument.HomeActivity;
import taiko.virtual.instrument.TaikoActivity;

/**
 * HomeActivity's buttons: kind 0 (play) opens the drum screen, kind 1 (exit) closes home. The
 * drum screen is started for request 1616, which HomeActivity.onActivityResult answers.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ButtonClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivityForResult(new Intent(activity, TaikoActivity.class), 1616);
                return;
            // Every kind other than 0 ends up here, not only kind 1.
            default:
                activity.finish();
        }
    }
}
