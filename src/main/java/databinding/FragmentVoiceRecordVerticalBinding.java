/*
 * Inflates the vertical voice-record layout and keeps typed references to its root column and its
 * indicator and four buttons. It has the same fields as the horizontal binding, so the widget can
 * drive either orientation the same way. inflate is the only way to get an instance, because the
 * constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import taiko.virtual.instrument.R;

/** Binding of fragment_voice_record_vertical. */
public final class FragmentVoiceRecordVerticalBinding {
    public final LinearLayout root;
    public final View recordIndicator;
    public final ImageView recordButton;
    public final ImageView pauseButton;
    public final ImageView doneButton;
    public final ImageView cancelButton;

    private FragmentVoiceRecordVerticalBinding(LinearLayout root, View recordIndicator, ImageView recordButton,
            ImageView pauseButton, ImageView doneButton, ImageView cancelButton) {
        this.root = root;
        this.recordIndicator = recordIndicator;
        this.recordButton = recordButton;
        this.pauseButton = pauseButton;
        this.doneButton = doneButton;
        this.cancelButton = cancelButton;
    }

    /** Inflates the layout without attaching it to the parent. */
    public static FragmentVoiceRecordVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed only for its layout params; the view is not attached, so the caller
        // adds root itself.
        View view = inflater.inflate(R.layout.fragment_voice_record_vertical, parent, false);
        // The root must be a LinearLayout for this cast to work; an id absent from this layout
        // gives a null field.
        return new FragmentVoiceRecordVerticalBinding((LinearLayout) view, view.findViewById(R.id.recordIndicator),
                view.findViewById(R.id.recordButton), view.findViewById(R.id.pauseButton),
                view.findViewById(R.id.doneButton), view.findViewById(R.id.cancelButton));
    }
}
