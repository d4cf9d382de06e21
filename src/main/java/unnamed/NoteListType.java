package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import sound.recorder.widget.recording.database.RecordedTap;

/** Gson type of a recording's notesJson: the list of recorded pad taps. */
public final class NoteListType extends TypeToken<List<RecordedTap>> {
}
