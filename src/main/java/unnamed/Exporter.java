package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Hands the note the user chose to use (from the notes sheet, local or online) to the screens
 * that show it.
 */
public final class Exporter {
    public static final Exporter INSTANCE = new Exporter();

    /** The text of the note chosen last; null until one is chosen. */
    public final MutableLiveData<String> activeNote = new MutableLiveData<>();

    private Exporter() {
    }

    /** Makes this text the note in use. Safe from any thread. */
    public final void use(String text) {
        activeNote.postValue(text);
    }
}
