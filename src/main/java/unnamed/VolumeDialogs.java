/*
 * Builds a two-slider volume dialog entirely in code. show lays out a padded vertical column, adds
 * one labelled SeekBar for each volume through addSlider, and shows the dialog with an OK button
 * that only closes it. Changes reach the callbacks while the user drags, so OK has nothing to
 * apply. The dialog is returned already showing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import taiko.virtual.instrument.R;

/** The panel's volume dialog: one slider for the background music, one for the instrument. */
public final class VolumeDialogs {
    private VolumeDialogs() {
    }

    /** Shows both volumes (0..1); each change goes to its callback as a Float at once. */
    public static AlertDialog show(Context context, float musicVolume, float instrumentVolume, Function1 onMusicVolume, Function1 onInstrumentVolume) {
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px, and at 2.75 it gives 44 px.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        addSlider(root, context.getString(R.string.panel_music), musicVolume, onMusicVolume);
        // The instrument slider is labelled with panel_volume, the same string used as the
        // dialog's title.
        addSlider(root, context.getString(R.string.panel_volume), instrumentVolume, onInstrumentVolume);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.panel_volume)
                .setView(root)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }

    private static void addSlider(LinearLayout root, String label, float volume, Function1 onChange) {
        TextView title = new TextView(root.getContext());
        title.setText(label);
        root.addView(title);
        SeekBar slider = new SeekBar(root.getContext());
        // The range is 0..100, and the incoming volume is clamped to 0..1 before scaling: 1.4
        // shows as 100, -0.2 as 0, and 0.257 as 26.
        slider.setMax(100);
        slider.setProgress(Math.round(Math.max(0f, Math.min(1f, volume)) * 100));
        slider.setContentDescription(label);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user changes are reported, so the setProgress call above sets the starting
                // value without echoing it to the callback. Progress 37 is sent as 0.37f.
                if (fromUser) {
                    onChange.invoke(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(slider);
    }
}
