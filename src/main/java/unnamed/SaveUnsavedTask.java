/*
 * Callback that deletes a saved pattern from the store. When that pattern is the one currently
 * open, it keeps the pattern's content as an unsaved, dirty pattern, then persists the list.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SaveUnsavedTask implements Function0 {
    public final PatternStore presenter;
    public final Pattern2 entry;

    public SaveUnsavedTask(PatternStore patternStore, Pattern2 pattern2) {
        this.presenter = patternStore;
        this.entry = pattern2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PatternStore store = this.presenter;
        Pattern2 entry = this.entry;

        // Removal runs first so saveAll below writes the list without the entry; the match test is
        // delegated to PatternTask.
        CollectionsKt.removeAll(store.savedPatterns, new PatternTask(entry, 1));

        // The removed entry is the one being edited: turn it back into an unsaved pattern
        if (Intrinsics.areEqual(store.getCurrentPattern().name, entry.name)) {
            Pattern2 currentPattern = store.getCurrentPattern();
            store.setCurrentPattern(Pattern2.copy(currentPattern, "unsaved", null, 0, 0, null, null, true, 382));
            // The current pattern is marked dirty and saved on its own before the whole list is
            // saved.
            store.setDirty(true);
            store.saveCurrent();
        }
        store.saveAll();

        return Unit.INSTANCE;
    }
}
