/*
 * A holder that cannot be instantiated: the private constructor blocks instances, and the nested
 * abstract CodecAdapter is its only member.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The codec picker list; EditorTask kind 11 refreshes its adapter after a codec is selected. */
public final class CodecPicker {
    private CodecPicker() {
    }

    /** The adapter of the picker's rows, one per AudioCodecs.Codec. */
    public abstract static class CodecAdapter extends RecyclerView.Adapter {
    }
}
