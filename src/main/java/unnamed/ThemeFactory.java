/*
 * Builds a colour palette when invoked, from the fragment's context and the default recording
 * dialog style; each call makes a new palette.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import sound.recorder.widget.recording.RecordingDialogStyle;

/**
 * Lazy initializer of the notes sheet's colours: the palette of the app's default dialog style,
 * made on first use (the fragment must be attached by then). The kind only tells this lambda
 * apart from the app's others.
 */
public final class ThemeFactory implements Function0 {
    public final NoteFragment fragment;
    public final int kind;

    public ThemeFactory(NoteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // runs.
        return new ColorPalette(fragment.requireContext(), RecordingDialogStyle.getDefault());
    }
}
