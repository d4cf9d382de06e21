/*
 * Process-wide singleton holding the last chosen note text in LiveData, so an observer attached
 * later still receives the latest value.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Hands the note the user chose to use (from the notes sheet, local or online) to the screens
 * that show it.
 */
public final class NoteSelection {
    public static final NoteSelection INSTANCE = new NoteSelection();

    /** The text of the note chosen last; null until one is chosen. */
    public final MutableLiveData<String> activeNote = new MutableLiveData<>();

    private NoteSelection() {
    }

    /** Makes this text the note in use. Safe from any thread. */
    public final void use(String text) {
        // With several posts before delivery, observers see only the last text.
        activeNote.postValue(text);
    }
}
